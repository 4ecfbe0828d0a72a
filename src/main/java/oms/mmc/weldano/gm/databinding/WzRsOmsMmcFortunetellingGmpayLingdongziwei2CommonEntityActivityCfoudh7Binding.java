/*
 * Binds an inflated layout, rooted at a LinearLayout, to a typed reference for its single required
 * TextView. Each inflate path builds the views and calls bind, which looks up the TextView, throws
 * if it is absent and returns a holder that keeps both views unchanged.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityCfoudh7Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityCfoudh7Binding(
            @NonNull LinearLayout rootView,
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityCfoudh7Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityCfoudh7Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, since attachToRoot is false; attaching
        // happens below only when requested.
        View root = inflater
                .inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_entity_activity_cfoudh7, parent,
                        false);
        // Callers passing true must supply a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
        	parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityCfoudh7Binding bind(@NonNull View rootView) {
		final int id_tv_text = R.id.tv_text_yzanln;
        TextView textView = ViewBindings.findChildViewById(rootView, id_tv_text);
        // A failed lookup throws a NullPointerException naming the id's resource, so a layout that
        // drops the view fails at bind time.
        if (textView == null) {
            final String missingId = rootView.getResources().getResourceName(id_tv_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast needs a LinearLayout root; any other root type throws ClassCastException.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityCfoudh7Binding((LinearLayout) rootView
                , textView);
    }
}
