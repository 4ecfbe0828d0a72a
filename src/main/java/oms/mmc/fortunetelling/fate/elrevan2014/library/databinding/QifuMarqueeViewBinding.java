/*
 * Holds a LinearLayout as the root view this ViewBinding returns.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QifuMarqueeViewBinding implements ViewBinding {
    /**
     * No code here writes it, so it must be assigned before getRoot is used.
     */
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
