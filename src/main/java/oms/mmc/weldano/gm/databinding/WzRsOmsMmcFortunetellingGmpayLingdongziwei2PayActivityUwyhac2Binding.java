/*
 * Pairs one layout's LinearLayout root with its required TextView so both are reachable as fields.
 * Both inflate overloads inflate the layout and then call bind. Bind resolves the TextView by id
 * under the root and throws if it is missing, so every instance is complete.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityUwyhac2Binding implements ViewBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    private final LinearLayout rootView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityUwyhac2Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityUwyhac2Binding bind(@NonNull View view) {
        // The lookup only covers views beneath the given root; a root that is not a container
        // returns null.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_pdttoo);
        if (textView != null) {
            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityUwyhac2Binding((LinearLayout) view, textView);
        }
        // Ending in an exception keeps textView non-null on every instance that exists.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_pdttoo)));
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityUwyhac2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Forwards with no parent and attaching off, so the root keeps no layout params from any
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityUwyhac2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The returned view is the layout root because attach is false here. It is added to the
        // parent only when z is true, and then a parent must be given.
        View inflate = layoutInflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_activity_uwyhac2, viewGroup, false);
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
