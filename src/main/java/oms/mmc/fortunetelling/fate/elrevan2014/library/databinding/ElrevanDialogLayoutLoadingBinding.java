/*
 * Wraps a LinearLayout as the root that getRoot returns.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanDialogLayoutLoadingBinding implements ViewBinding {
    /**
     * The creator of the binding must assign this before getRoot, since nothing here does.
     */
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
