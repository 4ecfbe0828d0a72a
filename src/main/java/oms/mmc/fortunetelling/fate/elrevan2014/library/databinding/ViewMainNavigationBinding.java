/*
 * Wraps a plain View as this binding's root.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMainNavigationBinding implements ViewBinding {
    /**
     * No assignment happens here, so the creator must set it before getRoot.
     */
    @NonNull
    public View rootView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
