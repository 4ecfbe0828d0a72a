/*
 * Connects a layout rooted in a LinearLayout to its one required TextView, both held in final
 * fields. Inflation runs through the three-argument inflate into bind. Bind finds the TextView by
 * id among the root's children and builds the instance only if it is present.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityQscmfg6Binding implements ViewBinding {
    /**
     * Never null once constructed, because bind refuses to build without it.
     */
    @NonNull
    public final TextView textView;
    @NonNull
    private final LinearLayout rootView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityQscmfg6Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityQscmfg6Binding bind(@NonNull View view) {
        // A null result covers both a missing id and a root that has no children to search.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_ehdlgy);
        if (textView != null) {
            // The given view becomes the root after a cast, so it must be a LinearLayout.
            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityQscmfg6Binding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_ehdlgy)));
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityQscmfg6Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityQscmfg6Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attach false returns the new root rather than the parent, which is what
        // bind needs. Adding to the parent happens only when z is true.
        View inflate = layoutInflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_activity_qscmfg6, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
