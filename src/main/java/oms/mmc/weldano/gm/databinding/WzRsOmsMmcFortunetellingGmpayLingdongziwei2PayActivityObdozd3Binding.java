/*
 * Wraps one layout whose root is a LinearLayout and whose required TextView is looked up a single
 * time. The short inflate forwards to the long one, which inflates and calls bind. Bind either
 * builds the instance or throws NullPointerException.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityObdozd3Binding implements ViewBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    private final LinearLayout rootView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityObdozd3Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityObdozd3Binding bind(@NonNull View view) {
        // Only views below the passed root are searched for the id.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_cuqdif);
        if (textView != null) {
            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityObdozd3Binding((LinearLayout) view, textView);
        }
        // Failing here stops an instance from ever holding a null textView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_cuqdif)));
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityObdozd3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityObdozd3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Using the parent only for layout params keeps the returned view equal to the layout
        // root. When z is true, a non-null parent is required for the add below.
        View inflate = layoutInflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_activity_obdozd3, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that was passed to bind, ready for the caller to show.
        return this.rootView;
    }
}
