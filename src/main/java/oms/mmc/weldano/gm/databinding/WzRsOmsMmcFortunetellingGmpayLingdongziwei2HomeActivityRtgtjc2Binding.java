/*
 * Holds an inflated layout whose root is a LinearLayout and whose only bound child is a required
 * TextView. The inflate overloads both pass through bind, which finds the child once by ID and
 * throws when it is absent, so a constructed instance never carries a null root or child.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeActivityRtgtjc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeActivityRtgtjc2Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeActivityRtgtjc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeActivityRtgtjc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent, when given, only lends layout parameters; adding
    // is a separate step.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_home_activity_rtgtjc2, parent, false);
    // With the one-argument overload the parent is null and this branch is skipped; a true flag
    // with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeActivityRtgtjc2Binding bind(
      @NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.tv_text_ctpgbb);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_text_ctpgbb);
      // Building the message resolves the ID to its resource name through the root view's
      // resources.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeActivityRtgtjc2Binding((LinearLayout) rootView, textView);
  }
}
