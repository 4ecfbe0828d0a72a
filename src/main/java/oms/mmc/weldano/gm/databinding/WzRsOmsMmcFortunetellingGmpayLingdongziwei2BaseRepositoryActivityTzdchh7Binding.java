/*
 * Holds the views of one layout: a LinearLayout root and a single TextView that must be present.
 * The inflate methods create the views and delegate to bind, so every binding, however it was
 * made, passes the same lookup of the TextView by id before it is built.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityTzdchh7Binding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Never null once built, because bind refuses to construct a binding without it.
   */
  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityTzdchh7Binding(
      @NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityTzdchh7Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload that inflates standalone; the caller attaches getRoot() wherever
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityTzdchh7Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually afterwards rather than by the inflater, so the root is always
    // added as a single child view; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_base_repository_activity_tzdchh7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityTzdchh7Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_mujuta;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        // Leaves the block to report the missing id instead of building a binding with a null
        // view.
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityTzdchh7Binding(
          (LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the id, which makes layout mismatches easier to
    // trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
