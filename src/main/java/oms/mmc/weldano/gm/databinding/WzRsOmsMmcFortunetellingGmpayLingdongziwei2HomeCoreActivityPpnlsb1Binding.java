/*
 * Gives callers the one required TextView of a layout rooted in a LinearLayout through a field on
 * a single object. Each inflate overload hands the new root to bind, which finds the child once by
 * ID and throws when it is absent, so no instance exists with a null root or child.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityPpnlsb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityPpnlsb1Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityPpnlsb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityPpnlsb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a supplied parent only lends layout parameters; any attaching is done
    // explicitly in the next step.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_home_core_activity_ppnlsb1, parent, false);
    // Skipped by the one-argument overload, which passes null with false; true with a null parent
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityPpnlsb1Binding bind(
      @NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.tv_text_tckdmw);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_text_tckdmw);
      // The missing ID is resolved to its full resource name through the root's resources for the
      // message.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityPpnlsb1Binding((LinearLayout) rootView, textView);
  }
}
