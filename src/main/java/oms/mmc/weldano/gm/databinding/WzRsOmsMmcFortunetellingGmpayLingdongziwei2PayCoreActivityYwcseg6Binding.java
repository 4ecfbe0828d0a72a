/*
 * Binds one inflated layout to a typed holder of its LinearLayout root and one required TextView.
 * Both inflate overloads build the tree and pass it to bind, which can also wrap a tree built
 * elsewhere. A missing child ends in a NullPointerException naming its id.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityYwcseg6Binding implements ViewBinding {

    /**
     * Returned by getRoot. Bind casts the root to LinearLayout, so a layout with another root type
     * fails at that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityYwcseg6Binding(
                @NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityYwcseg6Binding inflate(
                @NonNull LayoutInflater inflater) {
        // Same as a null parent and false: the returned root has no parent, and the caller must
        // add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityYwcseg6Binding inflate(
                @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches the root itself. A given parent still
        // supplies the layout params, and attaching is done by hand below.
        View root = inflater.inflate(oms.mmc.fortunetelling.gmpay.lingdongziwei2.R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_core_activity_ywcseg6, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityYwcseg6Binding bind(
                @NonNull View rootView) {
        // Leaves the block only when the required text view is missing.
        int id;
        missingId: {
            id = R.id.tv_text_rwdbrp;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityYwcseg6Binding((LinearLayout) rootView, textView);
        }
        // Turns the numeric id into its resource name, so the message ends in something like
        // id/tv_text_rwdbrp rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
