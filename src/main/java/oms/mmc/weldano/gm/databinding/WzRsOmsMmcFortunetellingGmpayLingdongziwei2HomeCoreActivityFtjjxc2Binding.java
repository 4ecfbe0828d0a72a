/*
 * Wraps a layout rooted in a LinearLayout together with its one required TextView so callers need
 * no further lookups. Each inflate overload leads into bind, which searches below the root once
 * and throws if the child is missing, so every constructed instance holds a non-null root and
 * child.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityFtjjxc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityFtjjxc2Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityFtjjxc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityFtjjxc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; a non-null parent is used only for layout parameters,
    // and adding happens in the next step.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_home_core_activity_ftjjxc2, parent, false);
    // Requires a non-null parent when true, since addView is otherwise called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityFtjjxc2Binding bind(
      @NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.tv_text_ggrxol);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_text_ggrxol);
      // The resource name of the missing ID is looked up through the root's resources to build the
      // message.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2HomeCoreActivityFtjjxc2Binding((LinearLayout) rootView, textView);
  }
}
