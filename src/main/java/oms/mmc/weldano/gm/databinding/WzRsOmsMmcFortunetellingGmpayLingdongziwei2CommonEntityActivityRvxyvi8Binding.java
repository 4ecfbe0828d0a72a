/*
 * Binds a layout rooted in a LinearLayout to its single required TextView so callers need no
 * findViewById. Inflation and binding are split: inflate builds the tree and optionally attaches
 * it, then bind resolves the TextView and throws a NullPointerException with the id's resource
 * name if it is missing.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityRvxyvi8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityRvxyvi8Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityRvxyvi8Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityRvxyvi8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_entity_activity_rvxyvi8, parent, false);
    // parent is nullable in the signature but must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityRvxyvi8Binding bind(
      @NonNull View rootView) {
    // Leaves the labeled block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_qqzznn;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reaching here means the TextView was found; the root must be a LinearLayout or the cast
      // fails.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonEntityActivityRvxyvi8Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
