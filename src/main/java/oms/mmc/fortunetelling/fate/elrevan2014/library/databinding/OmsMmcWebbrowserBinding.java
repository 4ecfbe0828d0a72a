/*
 * Exposes one FrameLayout as the root of this ViewBinding.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OmsMmcWebbrowserBinding implements ViewBinding {
    /**
     * Never assigned in this class, so the creator must set it before getRoot.
     */
    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
