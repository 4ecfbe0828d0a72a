/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView, and gives typed
 * access to both views. The one-argument inflate forwards to the three-argument inflate. That
 * method inflates the layout unattached, adds it to parent when asked, and calls bind, which finds
 * the TextView and creates the instance.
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

/**
 * The View Binding class for the {@code wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_vip_core_activity_tspbxb1.xml} layout file.
 */
public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2VipCoreActivityTspbxb1Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2VipCoreActivityTspbxb1Binding(@NonNull LinearLayout rootLayout,
        @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2VipCoreActivityTspbxb1Binding bind(@NonNull View view) {
        // If no child of view has the ID tv_text_fidmmc, this returns null.
        TextView textView = ViewBindings.findChildViewById(view, R.id.tv_text_fidmmc);
        if (textView == null) {
            // The resource name is fetched only to put the missing ID into the exception message.
            String resourceName = view.getResources().getResourceName(R.id.tv_text_fidmmc);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // view must itself be a LinearLayout, or the cast throws ClassCastException.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2VipCoreActivityTspbxb1Binding((LinearLayout) view, textView
        );
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2VipCoreActivityTspbxb1Binding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2VipCoreActivityTspbxb1Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to false, parent only supplies layout params, and the step below
        // attaches the root at most once.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_vip_core_activity_tspbxb1, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
