/*
 * Wraps a layout with a LinearLayout root and a single required TextView. Callers inflate it
 * through either inflate method, or they give bind a view that was already inflated. bind finds
 * the text view by ID, throws when it is absent, and returns an instance holding the root and the
 * text view.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityJbgeze4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityJbgeze4Binding(@NonNull LinearLayout rootView,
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityJbgeze4Binding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the layout params on the XML root are not resolved, and the view is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityJbgeze4Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so that inflate returns the layout root; attaching is
        // a separate step below.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_impl_activity_jbgeze4, parent, false);
        if (attachToParent) {
            // This step needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityJbgeze4Binding bind(
            @NonNull View rootView) {
        int viewId;

        viewId = R.id.tv_text_bkvgfg;
        // Looks under rootView for tv_text_bkvgfg, excluding rootView itself; null means the
        // layout lacks it.
        TextView textView = ViewBindings.findChildViewById(rootView, viewId);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityJbgeze4Binding((LinearLayout) rootView, textView);
    }
}
