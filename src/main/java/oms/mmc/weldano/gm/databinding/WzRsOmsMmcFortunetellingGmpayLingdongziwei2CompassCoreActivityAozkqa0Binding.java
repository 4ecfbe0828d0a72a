/*
 * Inflates one layout and binds it to a holder exposing the LinearLayout root and a single
 * required TextView. Both inflate overloads hand the inflated view to bind. bind looks up
 * tv_text_ztwdam and builds the holder when it is present. When it is absent, bind throws an
 * exception that names the id.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityAozkqa0Binding implements ViewBinding {
    /**
     * getRoot returns this. The cast in bind means the layout's root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Reached only from bind after the TextView is found, so neither field is ever null.
     */
    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityAozkqa0Binding(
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityAozkqa0Binding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is detached and its layout params come from no
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityAozkqa0Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches because false is passed here. The parent only supplies
        // layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_core_activity_aozkqa0, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityAozkqa0Binding bind(
            @NonNull View rootView) {
        // Leaving the labeled block means the required view was not found.
        int id;
        missingId: {
            // Kept outside the lookup call so the failure path after the block still sees which id
            // was missing.
            id = R.id.tv_text_ztwdam;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityAozkqa0Binding((LinearLayout) rootView,
                    textView);
        }
        // getResourceName gives a readable name for the message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
