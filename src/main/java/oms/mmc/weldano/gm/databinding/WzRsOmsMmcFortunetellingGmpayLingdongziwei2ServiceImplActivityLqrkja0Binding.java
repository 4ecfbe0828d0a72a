/*
 * Holds the LinearLayout root of one layout together with the single TextView it must contain.
 * Both inflate methods feed the inflated root into bind, and bind also accepts a view inflated
 * elsewhere. bind resolves the text view by ID and throws if it is missing.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityLqrkja0Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityLqrkja0Binding(@NonNull LinearLayout rootView,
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityLqrkja0Binding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the view comes back unattached and its root layout params are not
        // resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityLqrkja0Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params, and attaching is left to the next step, so bind
        // gets the layout root itself.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_impl_activity_lqrkja0, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityLqrkja0Binding bind(
            @NonNull View rootView) {
        int viewId;

        viewId = R.id.tv_text_kruyrw;
        // Finds tv_text_kruyrw below rootView; null means this layout does not include it.
        TextView textView = ViewBindings.findChildViewById(rootView, viewId);
        if (textView == null) {
            // The message names the missing view by its resource name, of the form
            // package:id/entry.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityLqrkja0Binding((LinearLayout) rootView, textView);
    }
}
