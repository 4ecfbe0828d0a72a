/*
 * Gives typed access to one layout whose root is a LinearLayout containing a single required
 * TextView. Both inflate overloads hand the new root to bind, which looks the child up once by ID
 * and throws if it is absent, so no instance is ever built with a null root or child.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityAknmci8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityAknmci8Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityAknmci8Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityAknmci8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach, so a supplied parent only provides layout parameters and
    // the adding follows as its own step.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_home_core_activity_aknmci8, parent, false);
    // A true flag needs a non-null parent, otherwise addView runs on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityAknmci8Binding bind(
      @NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.tv_text_ealbmh);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_text_ealbmh);
      // Resolves the missing ID to its full resource name through the root's resources for the
      // message.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root view that is not a LinearLayout makes this cast throw ClassCastException.
    return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityAknmci8Binding((LinearLayout) rootView, textView);
  }
}
