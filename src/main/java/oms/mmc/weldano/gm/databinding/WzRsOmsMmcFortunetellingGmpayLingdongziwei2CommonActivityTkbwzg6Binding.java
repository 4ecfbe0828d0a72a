/*
 * Gives typed access to a layout with a LinearLayout root and one required TextView. Each inflate
 * overload inflates unattached, adds the root to the parent on request, and then calls bind. bind
 * finds R.id.tv_text_cnhgvy and returns the holder, or throws an exception naming the id.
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
 * {@code R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_activity_tkbwzg6}.
 */
public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityTkbwzg6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityTkbwzg6Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and passed to the constructor.
    return rootView;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityTkbwzg6Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityTkbwzg6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the layout's own root, which bind expects, while still using
    // the parent for layout parameters.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_activity_tkbwzg6, parent, false);
    if (attachToParent) {
      // A null parent on this path makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityTkbwzg6Binding bind(
      @NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.tv_text_cnhgvy;
      // Null means the id is missing from the tree; the break skips construction.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityTkbwzg6Binding((LinearLayout) rootView,
          textView);
    }
    // The resource name replaces the bare int id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
