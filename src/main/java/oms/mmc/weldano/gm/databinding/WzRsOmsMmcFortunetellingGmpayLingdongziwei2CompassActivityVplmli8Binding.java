/*
 * Inflates one layout and wraps it in a holder with the LinearLayout root and one required
 * TextView. Either inflate overload passes the new view to bind. bind looks up tv_text_eyecoz and
 * either returns the holder or throws naming the absent id.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityVplmli8Binding implements ViewBinding {
    /**
     * getRoot returns this. bind casts rootView to LinearLayout, so any other root type fails with
     * a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Only bind calls this, and only after the lookup succeeds, so textView is never null.
     */
    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityVplmli8Binding(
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityVplmli8Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityVplmli8Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent only shapes layout params.
        // Any attaching is done explicitly below.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_activity_vplmli8, parent, false);
        // If attachToParent is true with a null parent, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityVplmli8Binding bind(
            @NonNull View rootView) {
        // Leaving the labeled block means the required view was not found.
        int id;
        missingId: {
            // Assigned first so the failure path still knows which id was missing.
            id = R.id.tv_text_eyecoz;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityVplmli8Binding((LinearLayout) rootView,
                    textView);
        }
        // getResourceName swaps the numeric id for a readable name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
