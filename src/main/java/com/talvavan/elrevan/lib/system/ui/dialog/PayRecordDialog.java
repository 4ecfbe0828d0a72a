/*
 * Builds a plain list dialog of the current contact's purchased services when the fragment creates
 * its dialog. The list is read from UserManager only at that moment, so later changes to the
 * contact do not show until the dialog is created again.
 */
package com.talvavan.elrevan.lib.system.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

/** The current person's bought readings (their record's paid services), one a line. */
public class PayRecordDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        List<String> items = new ArrayList<>();
        // With no current contact or no services, the list is empty and the dialog shows only its
        // title and OK button.
        if (contact != null && contact.getServices() != null) {
            for (Contacts.ContactsBean.ServicesBean service : contact.getServices()) items.add(service.getService());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.elrevan_main_pay_record)
                .setItems(items.toArray(new String[0]), null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
