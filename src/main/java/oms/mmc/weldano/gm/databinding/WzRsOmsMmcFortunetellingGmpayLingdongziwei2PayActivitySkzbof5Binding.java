/*
 * Gives direct access to a LinearLayout-rooted layout and the one TextView it has to contain.
 * Whether the caller inflates or passes an existing root, control reaches bind. Bind looks the
 * TextView up once and stores both views for later use without further searches.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivitySkzbof5Binding implements ViewBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    private final LinearLayout rootView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivitySkzbof5Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivitySkzbof5Binding bind(@NonNull View view) {
        // Children of the given view are searched for the id; the view itself is not checked.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_opvclo);
        if (textView != null) {
            // The cast makes a LinearLayout root a requirement; any other root type fails here.
            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivitySkzbof5Binding((LinearLayout) view, textView);
        }
        // No instance is created without the TextView; its absence is reported with the id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_opvclo)));
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivitySkzbof5Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivitySkzbof5Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach false keeps the return value as the layout root. The later addView for z true
        // needs a parent to have been passed.
        View inflate = layoutInflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_activity_skzbof5, viewGroup, false);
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
