/*
 * Pairs a LinearLayout root with the single TextView it must contain. Both inflate methods lead
 * into bind, which can also take a view that was inflated elsewhere. bind looks the text view up
 * by ID, throws if it is not there, and returns a new holder for both views.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityHdukni8Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityHdukni8Binding(@NonNull LinearLayout rootView,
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityHdukni8Binding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params go unresolved and the returned view
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityHdukni8Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout root that bind
        // needs, whatever the flag passed in.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_impl_activity_hdukni8, parent, false);
        if (attachToParent) {
            // This call requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityHdukni8Binding bind(
            @NonNull View rootView) {
        int viewId;

        viewId = R.id.tv_text_lkpebs;
        // Finds tv_text_lkpebs among the views under rootView; null means that ID is not present.
        TextView textView = ViewBindings.findChildViewById(rootView, viewId);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Any root type other than LinearLayout throws ClassCastException here.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityHdukni8Binding((LinearLayout) rootView, textView);
    }
}
