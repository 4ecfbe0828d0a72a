/*
 * Binds one layout to a holder for its LinearLayout root and one required TextView. Each inflate
 * overload inflates unattached, optionally adds the root to the parent, then calls bind. bind
 * finds R.id.tv_text_mlienc under the root and returns the holder, or throws NullPointerException
 * naming the missing id.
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

/**
 * {@link ViewBinding} 用于
 * {@code R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_activity_pfkhed3}.
 */
public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityPfkhed3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the view bind found under R.id.tv_text_mlienc, since the private constructor is called
   * only from bind.
   */
  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityPfkhed3Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityPfkhed3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityPfkhed3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, because attachToParent is passed here as
    // false.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_activity_pfkhed3, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the value passed to bind as the layout root; a null parent here
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityPfkhed3Binding bind(
      @NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.tv_text_mlienc;
      // A null result jumps past the return to the error path.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityPfkhed3Binding((LinearLayout) rootView,
          textView);
    }
    // The resource name makes the exception text readable instead of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
