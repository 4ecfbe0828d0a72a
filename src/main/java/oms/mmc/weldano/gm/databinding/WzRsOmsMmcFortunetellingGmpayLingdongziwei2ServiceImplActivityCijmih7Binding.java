/*
 * Exposes a LinearLayout root and its one required TextView for a single layout. The inflate
 * methods inflate the layout and pass its root to bind, and a view inflated elsewhere can be
 * passed to bind directly. bind resolves the text view by ID and throws when it is absent.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityCijmih7Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityCijmih7Binding(@NonNull LinearLayout rootView,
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityCijmih7Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityCijmih7Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes only layout params here, and attaching waits for the next step,
        // so bind receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_impl_activity_cijmih7, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityCijmih7Binding bind(
            @NonNull View rootView) {
        int viewId;

        viewId = R.id.tv_text_jivmyy;
        // Looks for tv_text_jivmyy below rootView, not in rootView itself; null means the layout
        // lacks it.
        TextView textView = ViewBindings.findChildViewById(rootView, viewId);
        if (textView == null) {
            // The resource name in the message, of the form package:id/entry, identifies the
            // missing view.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root has to be a LinearLayout, or this cast throws ClassCastException.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityCijmih7Binding((LinearLayout) rootView, textView);
    }
}
