/*
 * Holds a FrameLayout as the root view of this ViewBinding.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpecialTabRoundBinding implements ViewBinding {
    /**
     * Nothing here writes the field, so the creator must set it before getRoot.
     */
    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
