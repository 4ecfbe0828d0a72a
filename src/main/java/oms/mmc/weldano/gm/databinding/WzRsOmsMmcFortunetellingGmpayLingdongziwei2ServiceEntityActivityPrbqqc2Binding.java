/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView. Both
 * inflate methods end in bind, which can also be given a view that was inflated elsewhere. bind
 * finds the text view by ID, throws if it is missing, and returns one object that holds both
 * views.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityPrbqqc2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityPrbqqc2Binding(@NonNull LinearLayout rootView,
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityPrbqqc2Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityPrbqqc2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by hand below, so bind
        // always gets the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_entity_activity_prbqqc2, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityPrbqqc2Binding bind(
            @NonNull View rootView) {
        int viewId;

        viewId = R.id.tv_text_nouvhc;
        // Looks for tv_text_nouvhc among the views below rootView, not rootView itself; null means
        // this layout has no view with that ID.
        TextView textView = ViewBindings.findChildViewById(rootView, viewId);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The cast holds only when the root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityPrbqqc2Binding((LinearLayout) rootView, textView);
    }
}
