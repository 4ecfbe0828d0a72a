/*
 * Provides a field for the single required TextView inside a layout whose root is a LinearLayout.
 * Both inflate overloads pass the inflated root into bind, which finds the child once by ID and
 * throws when it is absent, so a constructed instance never holds a null root or child.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityIkemra0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityIkemra0Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityIkemra0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityIkemra0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops automatic attaching while still letting a given parent supply the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_home_core_activity_ikemra0, parent, false);
    // The one-argument overload passes null with false and skips this branch; a true flag with
    // null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityIkemra0Binding bind(
      @NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.tv_text_zaigds);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_text_zaigds);
      // The message names the missing ID in full, resolved through the root view's resources.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException when the supplied root is not a LinearLayout.
    return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityIkemra0Binding((LinearLayout) rootView, textView);
  }
}
