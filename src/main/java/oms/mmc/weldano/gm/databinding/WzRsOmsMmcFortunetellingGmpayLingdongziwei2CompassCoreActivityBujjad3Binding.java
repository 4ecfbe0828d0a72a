/*
 * Inflates a single layout and wraps its LinearLayout root and one required TextView in a holder.
 * Both inflate overloads call bind after inflating. bind searches for tv_text_fegwvf and returns
 * the holder when it is found. Otherwise bind throws with the resource name of the id.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityBujjad3Binding implements ViewBinding {
    /**
     * Handed out by getRoot. bind casts rootView to LinearLayout, so another root type fails with
     * a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Private constructor; bind builds the holder only after finding the view, so both fields are
     * non-null.
     */
    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityBujjad3Binding(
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityBujjad3Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityBujjad3Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. The parent only influences layout params, and
        // the optional addView below attaches.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_core_activity_bujjad3, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityBujjad3Binding bind(
            @NonNull View rootView) {
        // Leaving the labeled block means the required view was not found.
        int id;
        missingId: {
            // The id is stored before the search so it is still known when control leaves the
            // labeled block.
            id = R.id.tv_text_fegwvf;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityBujjad3Binding(
                    (LinearLayout) rootView, textView);
        }
        // The integer id is turned into its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
