/*
 * ConstraintLayout binding root kept in a public non-final field; getRoot returns it directly,
 * giving null if nothing ever assigned it.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPayCancelRemindBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
