/*
 * Inflates one layout and binds its LinearLayout root and one required TextView into a holder.
 * Each inflate overload calls bind on the new view. bind looks for tv_text_howzrm and returns the
 * holder if the view exists. If it does not, bind throws with the id's resource name.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCcbxbe4Binding implements ViewBinding {
    /**
     * Comes from a cast in bind. If the layout's root is not a LinearLayout, the cast throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Private so the only instances come from bind after a successful lookup, keeping textView
     * non-null.
     */
    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCcbxbe4Binding(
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCcbxbe4Binding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent with no attaching returns a free-standing root the caller must place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCcbxbe4Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. The parent only informs layout params, and the
        // branch below attaches when asked.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_core_activity_ccbxbe4, parent, false);
        // This branch calls addView on parent, so parent must be non-null when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCcbxbe4Binding bind(
            @NonNull View rootView) {
        // Leaving the labeled block means the required view was not found.
        int id;
        missingId: {
            // Set first so the code after the block can still report which id was not found.
            id = R.id.tv_text_howzrm;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityCcbxbe4Binding(
                    (LinearLayout) rootView, textView);
        }
        // Resolves the id to its resource name so the thrown message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
