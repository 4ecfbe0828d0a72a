/*
 * Inflates one layout and binds it to a holder holding the LinearLayout root and one required
 * TextView. Both inflate overloads delegate the lookup to bind. bind locates tv_text_lmdzey and
 * builds the holder when it is found. When the view is missing, bind throws an exception naming
 * the resource.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCmmhuh7Binding implements ViewBinding {
    /**
     * getRoot returns this. It comes from casting the bound view, so the layout root must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Private; bind calls it only after the TextView is found, so no field is null.
     */
    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCmmhuh7Binding(
            @NonNull LinearLayout rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCmmhuh7Binding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is detached and lacks container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCmmhuh7Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching. The parent only provides layout params,
        // and attaching happens in the branch below.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_core_activity_cmmhuh7, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCmmhuh7Binding bind(
            @NonNull View rootView) {
        // Leaving the labeled block means the required view was not found.
        int id;
        missingId: {
            // Assigned before the lookup so the failure path after the block knows the missing id.
            id = R.id.tv_text_lmdzey;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCmmhuh7Binding(
                    (LinearLayout) rootView, textView);
        }
        // Converts the numeric id to a resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
