/*
 * Wraps a RelativeLayout as the root view of this ViewBinding.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanChioceOrderItemLayoutBinding implements ViewBinding {
    /**
     * This class never writes the field, so the creator must assign it before getRoot.
     */
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
