/*
 * Inflates one layout and binds it to a holder that keeps its LinearLayout root and one required
 * TextView. Both inflate methods end in bind. bind finds the TextView by tv_text_woxcax and either
 * builds the holder or throws naming the missing id.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityTdobzh7Binding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, so a layout with a different
     * root type fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Private, so bind is the only way to build the holder and both fields are always non-null.
     */
    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityTdobzh7Binding(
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityTdobzh7Binding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the root is left detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityTdobzh7Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params.
        // Attaching happens below.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_activity_tdobzh7, parent, false);
        // parent must be non-null here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityTdobzh7Binding bind(
            @NonNull View rootView) {
        // Leaving the labeled block means the required view was not found.
        int id;
        missingId: {
            // Set before the lookup so that, on failure, id still holds the view that was not
            // found.
            id = R.id.tv_text_woxcax;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityTdobzh7Binding((LinearLayout) rootView,
                    textView);
        }
        // Turns the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
