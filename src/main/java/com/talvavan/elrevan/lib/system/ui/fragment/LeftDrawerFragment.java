/*
 * Builds the drawer's person list in code as a vertical LinearLayout of text rows. The list is
 * rebuilt whenever updateContact runs, including on every resume, using the current contact from
 * UserManager. Rows come from the device store followed by the archives. Tapping a row makes that
 * person current, closes the drawer and reloads the main screen. The final row opens the
 * add-person action. Actions on the main screen run only when the host activity is
 * ElrevanMainActivity.
 */
package com.talvavan.elrevan.lib.system.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvavan.elrevan.lib.system.data.contact.ContactStore;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import java.util.ArrayList;
import java.util.List;

import contact.ContactManager;
import user.UserManager;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

/**
 * The main screen's drawer: the persons (the archives), the current one marked; a tap makes a person current and
 * the main screen shows them; the last line adds a person.
 */
public class LeftDrawerFragment extends Fragment {
    /**
     * Container for the rows. It stays null until onCreateView runs, and updateContact checks for
     * that.
     */
    private LinearLayout list;

    public static LeftDrawerFragment newInstance() {
        return new LeftDrawerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // These padding values are raw pixels, so the spacing varies with screen density.
        list.setPadding(32, 48, 32, 32);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContact(UserManager.getInstance().getCurrentContact());
    }

    /** Lists the persons again with [current] marked. */
    public void updateContact(ElrevanContact current) {
        // Calls made before the view exists are ignored rather than failing.
        if (list == null) return;
        list.removeAllViews();
        for (ElrevanContact contact : persons()) {
            // Rows are matched by id: a contact with a null id is never marked, and a null current
            // marks no row. A person present in both sources with the same id is listed, and
            // marked, twice.
            boolean selected = current != null && contact.getId() != null && contact.getId().equals(current.getId());
            TextView item = row(contact.getName(), selected);
            item.setOnClickListener(v -> {
                // The choice is stored before the drawer closes and the main screen reloads.
                UserManager.getInstance().setCurrentContact(contact);
                if (getActivity() instanceof ElrevanMainActivity) {
                    ElrevanMainActivity activity = (ElrevanMainActivity) getActivity();
                    ElrevanMainActivity.getDrawerLayout(activity).closeDrawers();
                    ElrevanMainActivity.loadContactFromIntent(activity);
                }
            });
            list.addView(item);
        }
        TextView add = row(getString(R.string.elrevan_main_add_person), false);
        add.setOnClickListener(v -> {
            if (getActivity() instanceof ElrevanMainActivity) {
                ElrevanMainActivity activity = (ElrevanMainActivity) getActivity();
                ElrevanMainActivity.navigateTo(activity, activity.addPersonAction, false);
            }
        });
        list.addView(add);
    }

    /** The persons kept on this device, then the archives. */
    private List<ElrevanContact> persons() {
        // Copies the store's list, so adding the archives never changes the store's own list.
        List<ElrevanContact> persons = new ArrayList<>(ContactStore.getInstance().getContacts());
        persons.addAll(ContactManager.getInstance().getAllContacts());
        return persons;
    }

    private TextView row(String text, boolean selected) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(0, 24, 0, 24);
        view.setTextColor(selected ? Color.parseColor("#C8102E") : Color.parseColor("#333333"));
        return view;
    }
}
