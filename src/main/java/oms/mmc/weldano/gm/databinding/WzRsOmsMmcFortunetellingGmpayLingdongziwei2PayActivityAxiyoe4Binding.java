/*
 * Holds the root LinearLayout of one layout together with its single required TextView. Every
 * inflate path ends in bind, which resolves the TextView by id once and keeps both views in final
 * fields.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityAxiyoe4Binding implements ViewBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    private final LinearLayout rootView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityAxiyoe4Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityAxiyoe4Binding bind(@NonNull View view) {
        // Null here means no view below the root carries the id, which sends control to the throw
        // below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_hbfzgv);
        if (textView != null) {
            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityAxiyoe4Binding((LinearLayout) view, textView);
        }
        // The exception message carries the id's resource name, so a mismatched layout is easy to
        // trace.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_hbfzgv)));
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityAxiyoe4Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityAxiyoe4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating unattached makes the call return the layout root, not the parent. The z check
        // then adds it by hand, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_activity_axiyoe4, viewGroup, false);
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
