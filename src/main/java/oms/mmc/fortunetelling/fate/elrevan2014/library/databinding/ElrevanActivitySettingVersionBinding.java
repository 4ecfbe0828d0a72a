/*
 * Exposes one ScrollView as the root that getRoot returns.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanActivitySettingVersionBinding implements ViewBinding {
    /**
     * Not set anywhere in this class; assign it before getRoot is used.
     */
    @NonNull
    public ScrollView rootView;

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
