/*
 * Exposes a LinearLayout binding root; rootView is public, non-final and never set here, so
 * getRoot returns null until assigned.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActviityWebBrowserBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
