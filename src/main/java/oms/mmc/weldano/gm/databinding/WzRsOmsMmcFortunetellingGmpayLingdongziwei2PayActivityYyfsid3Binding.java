/*
 * Holds typed references to a layout whose root is a LinearLayout with one TextView child that
 * must be present. The inflate overloads create the view tree and hand its root to bind. bind
 * resolves the TextView and throws if it is absent, so a returned holder never has a null field.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityYyfsid3Binding implements ViewBinding
{

    /**
     * Same view as the one passed to bind, kept as a LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityYyfsid3Binding(@NonNull final LinearLayout root,
            @NonNull final TextView text)
    {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityYyfsid3Binding bind(@NonNull final View view)
    {
        final TextView text = ViewBindings.findChildViewById(view, R.id.tv_text_xgqyrr);
        if (text == null)
        {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_text_xgqyrr));
        }

        // The root is cast, so bind only accepts views whose type is LinearLayout.
        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityYyfsid3Binding((LinearLayout)view, text);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityYyfsid3Binding inflate(
            @NonNull final LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayActivityYyfsid3Binding inflate(
            @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent)
    {
        // Inflated detached on purpose: with false, inflate returns this layout's root, not the
        // container, so bind receives the right view.
        final View root = layoutInflater.inflate(
                R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_activity_yyfsid3, container, false);
        if (attachToParent)
        {
            container.addView(root);
        }
        return bind(root);
    }
}
