/*
 * Gives code typed handles to a layout whose root is a LinearLayout and which must contain one
 * TextView. Callers inflate through either overload or bind an existing view. Every path passes
 * through bind, which validates the TextView before the holder is created.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityRbyypc2Binding implements ViewBinding
{

    /**
     * Kept private and exposed through getRoot, typed as LinearLayout rather than View.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityRbyypc2Binding(
            @NonNull final LinearLayout root, @NonNull final TextView text)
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
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityRbyypc2Binding bind(@NonNull final View view)
    {
        final TextView text = ViewBindings.findChildViewById(view, R.id.tv_text_wwjxhr);
        // A null lookup means the view tree lacks this ID; the exception message includes its
        // resource name to ease tracing.
        if (text == null)
        {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_text_wwjxhr));
        }

        return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityRbyypc2Binding((LinearLayout)view, text);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityRbyypc2Binding inflate(
            @NonNull final LayoutInflater layoutInflater)
    {
        // Shortcut for inflating without a parent: the root is neither attached nor given parent
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityRbyypc2Binding inflate(
            @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent)
    {
        final View root = layoutInflater.inflate(
                R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_core_activity_rbyypc2, container,
                false);
        // Attaching is separate from inflating so bind still receives the layout root, not the
        // container.
        if (attachToParent)
        {
            container.addView(root);
        }
        return bind(root);
    }
}
