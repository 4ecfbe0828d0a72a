/*
 * Holds a ConstraintLayout as the root view returned by this ViewBinding's getRoot.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ElrevanDialogMingpanPaySecondBinding implements ViewBinding {
    /**
     * Public and never assigned in this class, so it must be set before getRoot.
     */
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
