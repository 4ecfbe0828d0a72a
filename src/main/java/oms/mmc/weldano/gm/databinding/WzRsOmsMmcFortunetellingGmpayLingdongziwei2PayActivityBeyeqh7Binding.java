/*
 * Ties one layout, rooted in a LinearLayout, to the single TextView it must contain. Callers
 * inflate through either overload or pass an already inflated root to bind directly. Each route
 * yields an instance whose two views are fixed at construction.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityBeyeqh7Binding implements ViewBinding {
    /**
     * Set once in the constructor from bind's lookup, so it is never null on a built instance.
     */
    @NonNull
    public final TextView textView;
    @NonNull
    private final LinearLayout rootView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityBeyeqh7Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityBeyeqh7Binding bind(@NonNull View view) {
        // The lookup walks the children of the given view; a view that is not a container yields
        // null.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_zsbfvb);
        if (textView != null) {
            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityBeyeqh7Binding((LinearLayout) view, textView);
        }
        // Throwing here means no instance is ever built without its TextView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_zsbfvb)));
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityBeyeqh7Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityBeyeqh7Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false so that the call returns the layout's own root for bind. The z check
        // adds it afterwards and then requires a parent.
        View inflate = layoutInflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_activity_beyeqh7, viewGroup, false);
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
