/*
 * Binds a LinearLayout root for the ViewBinding contract.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanActivityOrderSelfBinding implements ViewBinding {
    /**
     * getRoot hands back this field as it is, so a caller must assign it first.
     */
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
