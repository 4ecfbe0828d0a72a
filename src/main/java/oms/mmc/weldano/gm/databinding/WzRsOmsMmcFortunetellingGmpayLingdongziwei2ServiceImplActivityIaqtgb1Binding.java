/*
 * Gives typed access to a layout with a LinearLayout root and one required TextView. The inflate
 * overloads inflate the layout and delegate to bind, which can also be called directly on an
 * existing view. bind locates the text view by ID and fails fast with an exception if it is
 * missing.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIaqtgb1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIaqtgb1Binding(@NonNull LinearLayout rootView,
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIaqtgb1Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIaqtgb1Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens below, so the inflated
        // root rather than the parent reaches bind.
        View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_impl_activity_iaqtgb1, parent, false);
        if (attachToParent) {
            // When attachToParent is true, the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIaqtgb1Binding bind(
            @NonNull View rootView) {
        int viewId;

        viewId = R.id.tv_text_khpalr;
        // Searches the descendants of rootView, excluding rootView, for tv_text_khpalr; null means
        // the view is absent.
        TextView textView = ViewBindings.findChildViewById(rootView, viewId);
        if (textView == null) {
            // The message carries the resource name of the ID, of the form package:id/entry.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // This cast succeeds only for a LinearLayout root; any other type throws
        // ClassCastException.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIaqtgb1Binding((LinearLayout) rootView, textView);
    }
}
