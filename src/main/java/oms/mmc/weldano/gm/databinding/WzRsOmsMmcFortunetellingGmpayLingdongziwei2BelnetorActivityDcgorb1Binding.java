/*
 * Gives typed access to the dcgorb1 layout: its LinearLayout root and the one TextView under it.
 * Inflating and binding form one chain, inflate then bind then the private constructor. This means
 * the check that the child exists always runs before a binding is returned.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityDcgorb1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityDcgorb1Binding(
            @NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityDcgorb1Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so nothing is attached and no
        // parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityDcgorb1Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach false to inflate and then calling addView keeps the bind step the same
        // either way. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_belnetor_activity_dcgorb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityDcgorb1Binding bind(
            @NonNull View rootView) {
        int id;
        // The labeled block gives the lookup of tv_text_ufhpbz a single exit for failure. The
        // success path returns early, and rootView must be a LinearLayout for the cast.
        missingId: {
            id = R.id.tv_text_ufhpbz;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityDcgorb1Binding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
