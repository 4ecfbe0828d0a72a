/*
 * Presents a single layout as typed fields: its LinearLayout root and one mandatory TextView.
 * Inflation and existing views both go through bind, which searches rootView for the TextView by
 * id and either wraps the two views or throws, so a binding is never returned with a missing view.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityMjwyfe4Binding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Guaranteed non-null by the lookup in bind.
   */
  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityMjwyfe4Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityMjwyfe4Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces an unattached root; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityMjwyfe4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false lets it shape layout params without adding the view twice;
    // attaching, if requested, follows, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_base_util_activity_mjwyfe4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityMjwyfe4Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_cyylpz;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      // A null lookup means the inflated layout lacks this id, so control jumps to the exception
      // after the block.
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when the TextView was
      // found.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityMjwyfe4Binding(
          (LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
