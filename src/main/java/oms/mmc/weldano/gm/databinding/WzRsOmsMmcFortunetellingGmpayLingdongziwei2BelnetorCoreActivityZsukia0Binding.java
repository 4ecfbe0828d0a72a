/*
 * Binds a LinearLayout-rooted layout to its one required TextView so callers reach it without
 * repeated lookups. The inflate overloads create the view tree and hand its root to bind. Bind
 * either returns a finished instance or throws, never a partial one.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityZsukia0Binding implements ViewBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    private final LinearLayout rootView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityZsukia0Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityZsukia0Binding bind(@NonNull View view) {
        // The search covers only the children of the passed view; the root itself is never
        // matched.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_ecssqp);
        if (textView != null) {
            // The root is cast to LinearLayout, so binding a view of any other type fails with
            // ClassCastException.
            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityZsukia0Binding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_ecssqp)));
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityZsukia0Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityZsukia0Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if given, only shapes the layout params here. Attaching is left to the z
        // check so that bind always gets the inflated root itself rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_belnetor_core_activity_zsukia0, viewGroup, false);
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
