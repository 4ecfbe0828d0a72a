/*
 * Holds a LinearLayout root and its single required TextView for one layout. Inflation runs
 * through the two inflate methods into bind, or a view inflated elsewhere can go straight to bind.
 * bind looks the text view up by ID, throws when it is missing, and wraps both views in a new
 * instance.
 */
package oms.mmc.weldano.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R;

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityAxeztg6Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityAxeztg6Binding(@NonNull LinearLayout rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityAxeztg6Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityAxeztg6Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false applies its layout params without adding the
        // view, so the returned root stays the inflated layout.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_impl_activity_axeztg6, parent, false);
        if (attachToParent) {
            // This branch requires a non-null parent, since it calls addView on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityAxeztg6Binding bind(
            @NonNull View rootView) {
        int viewId;

        viewId = R.id.tv_text_pxenfx;
        // Finds tv_text_pxenfx among the descendants of rootView, excluding rootView; null means
        // the view is missing.
        TextView textView = ViewBindings.findChildViewById(rootView, viewId);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Only a LinearLayout root passes this cast; a different root type throws
        // ClassCastException.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityAxeztg6Binding((LinearLayout) rootView, textView);
    }
}
