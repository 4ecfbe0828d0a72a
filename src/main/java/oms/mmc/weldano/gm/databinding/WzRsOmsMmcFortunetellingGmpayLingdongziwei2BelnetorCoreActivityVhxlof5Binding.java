/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView. Both
 * inflate overloads end in bind, which looks the TextView up by id once and keeps both views in an
 * immutable instance returned to the caller.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityVhxlof5Binding implements ViewBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    private final LinearLayout rootView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityVhxlof5Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityVhxlof5Binding bind(@NonNull View view) {
        // Only the children of the given view are searched, so the TextView must sit below the
        // root, not be the root.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_mgunbe);
        if (textView != null) {
            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityVhxlof5Binding((LinearLayout) view, textView);
        }
        // The message names the missing id's resource, which tells the reader which view the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_mgunbe)));
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityVhxlof5Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityVhxlof5Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false here lets the parent supply layout params without adding the view. The
        // view is added below only when z is true, and then the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_belnetor_core_activity_vhxlof5, viewGroup, false);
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
