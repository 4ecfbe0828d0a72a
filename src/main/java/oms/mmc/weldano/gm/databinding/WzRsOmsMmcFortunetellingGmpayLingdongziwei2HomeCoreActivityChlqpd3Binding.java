/*
 * Exposes the single required TextView of a layout whose root is a LinearLayout as a field on one
 * object. The inflate overloads both finish in bind, which finds the child once below the root and
 * throws when it is missing, so each instance keeps a non-null root and child for its whole life.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityChlqpd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityChlqpd3Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityChlqpd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityChlqpd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so a given parent only supplies layout parameters; attaching, if asked,
    // is done separately below.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_home_core_activity_chlqpd3, parent, false);
    // The one-argument overload passes null with false and skips this; true with a null parent
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityChlqpd3Binding bind(
      @NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.tv_text_eqlgvo);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_text_eqlgvo);
      // The message carries the full resource name of the absent ID, read from the root view's
      // resources.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the view handed to bind is not a LinearLayout.
    return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityChlqpd3Binding((LinearLayout) rootView, textView);
  }
}
