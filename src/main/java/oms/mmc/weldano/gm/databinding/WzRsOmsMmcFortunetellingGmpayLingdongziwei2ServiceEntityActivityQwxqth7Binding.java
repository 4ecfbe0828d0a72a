/*
 * Wraps a layout whose root is a LinearLayout with one required TextView inside it. Callers either
 * inflate the layout through one of the two inflate methods or hand an existing view to bind.
 * Either way, bind resolves the text view by ID and fails fast if it is absent.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityQwxqth7Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityQwxqth7Binding(@NonNull LinearLayout rootView,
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityQwxqth7Binding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the XML root are not resolved, and the
        // view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityQwxqth7Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root that bind expects;
        // the optional add happens in the next step.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_entity_activity_qwxqth7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityQwxqth7Binding bind(
            @NonNull View rootView) {
        int viewId;

        viewId = R.id.tv_text_glgtlw;
        // Searches below rootView for tv_text_glgtlw; a null result means the layout does not
        // contain it.
        TextView textView = ViewBindings.findChildViewById(rootView, viewId);
        if (textView == null) {
            // getResourceName yields a name of the form package:id/entry, so the message names the
            // missing view.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // rootView must be a LinearLayout or this cast throws ClassCastException.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityQwxqth7Binding((LinearLayout) rootView, textView);
    }
}
