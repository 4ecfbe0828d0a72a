/*
 * Holds typed references to the add-contact form's views under an HConstraintLayout root. inflate
 * creates the fragment_add_contact layout and delegates to bind, which finds nine children by id
 * in a fixed order and throws on the first one absent, so a binding returned by bind never holds a
 * null view. The constructor only stores references and does no lookup of its own, so code
 * building it directly must supply every view.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.base.view.shape.HButton;
import oms.mmc.fortunetelling.independent.base.view.shape.HConstraintLayout;
import oms.mmc.fortunetelling.independent.base.view.shape.HEditText;
import oms.mmc.fortunetelling.independent.base.view.shape.HTextView;

public final class FragmentAddContactBinding implements ViewBinding {
    @NonNull
    public final HConstraintLayout rootView;

    @NonNull
    public final HButton addPersonDateBtn;

    @NonNull
    public final HEditText addPersonNameEdit;

    /**
     * The group and its two radio buttons are three separate lookups from the root; bind does not
     * check that the buttons sit inside this group.
     */
    @NonNull
    public final RadioGroup genderRadioGroup;

    @NonNull
    public final RadioButton radioFemale;

    @NonNull
    public final RadioButton radioMale;

    @NonNull
    public final HButton saveBtn;

    /**
     * loginText comes from id vLoginTv, title from vTitle and topBanner from vTopBanner; field
     * names and ids differ, so search by id when editing the layout.
     */
    @NonNull
    public final HTextView loginText;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView topBanner;

    public FragmentAddContactBinding(@NonNull HConstraintLayout rootView,
                                     @NonNull HButton addPersonDateBtn,
                                     @NonNull HEditText addPersonNameEdit,
                                     @NonNull RadioGroup genderRadioGroup,
                                     @NonNull RadioButton radioFemale,
                                     @NonNull RadioButton radioMale,
                                     @NonNull HButton saveBtn,
                                     @NonNull HTextView loginText,
                                     @NonNull TextView title,
                                     @NonNull AppCompatImageView topBanner) {
        this.rootView = rootView;
        this.addPersonDateBtn = addPersonDateBtn;
        this.addPersonNameEdit = addPersonNameEdit;
        this.genderRadioGroup = genderRadioGroup;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
        this.saveBtn = saveBtn;
        this.loginText = loginText;
        this.title = title;
        this.topBanner = topBanner;
    }

    @NonNull
    @Override
    public HConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches; attachToParent true adds the root by hand,
        // and with a null parent that addView call throws NullPointerException.
        final View root = inflater.inflate(R.layout.fragment_add_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddContactBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the view that failed; for example a
        // layout without vLoginTv passes the first six checks, stops there, and reports vLoginTv
        // without looking up vTitle or vTopBanner.
        missingId:
        {
            id = R.id.add_person_date_btn;
            HButton addPersonDateBtn = ViewBindings.findChildViewById(rootView, id);
            if (addPersonDateBtn == null) {
                break missingId;
            }

            id = R.id.add_person_name_edit;
            HEditText addPersonNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (addPersonNameEdit == null) {
                break missingId;
            }

            id = R.id.gender_radio_group;
            RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (genderRadioGroup == null) {
                break missingId;
            }

            id = R.id.radio_female;
            RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
            if (radioFemale == null) {
                break missingId;
            }

            id = R.id.radio_male;
            RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
            if (radioMale == null) {
                break missingId;
            }

            id = R.id.save_btn;
            HButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.vLoginTv;
            HTextView loginText = ViewBindings.findChildViewById(rootView, id);
            if (loginText == null) {
                break missingId;
            }

            id = R.id.vTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vTopBanner;
            AppCompatImageView topBanner = ViewBindings.findChildViewById(rootView, id);
            if (topBanner == null) {
                break missingId;
            }

            // Casting the root to HConstraintLayout throws ClassCastException if the layout's root
            // is another type; the argument order must follow the constructor's parameter order
            // exactly.
            return new FragmentAddContactBinding((HConstraintLayout) rootView, addPersonDateBtn,
                    addPersonNameEdit, genderRadioGroup, radioFemale, radioMale, saveBtn, loginText,
                    title, topBanner);
        }
        // getResourceName gives the package-qualified name of the failed id, and bind signals the
        // absence with a NullPointerException carrying that name instead of returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
