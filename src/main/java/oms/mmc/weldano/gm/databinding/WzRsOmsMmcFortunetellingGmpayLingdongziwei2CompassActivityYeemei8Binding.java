/*
 * Binds a layout whose root is a LinearLayout holding one required text view, giving callers typed
 * references instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind, which can also wrap a tree inflated elsewhere. The two views are final and are set once
 * in the private constructor.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityYeemei8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView16;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityYeemei8Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityYeemei8Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root element are not applied and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityYeemei8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, since true would make inflate return the parent instead
    // of the layout root that bind expects.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_activity_yeemei8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityYeemei8Binding bind(
      @NonNull View rootView) {
    // Leaving the block means the required view was not found.
    int id;
    missingId: {
      id = R.id.tv_text_ycvmyh;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityYeemei8Binding((LinearLayout) rootView, textView16);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
