/*
 * Wraps a layout whose root is a LinearLayout holding one TextView, and exposes both as fields.
 * inflate creates the tree and optionally attaches it to a parent before calling bind. bind is
 * where the TextView is resolved by id, and where a layout lacking it is rejected with the view's
 * resource name.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityMwojjd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityMwojjd3Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityMwojjd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied against a container and
    // the view remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityMwojjd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The addView call does that, so root remains the layout's
    // own top view when passed to bind.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_belnetor_core_activity_mwojjd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityMwojjd3Binding bind(
      @NonNull View rootView) {
    // Leaving the labeled block means the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_zipnvo;
      // Searches rootView's subtree for R.id.tv_text_zipnvo. A null result exits the block,
      // leaving id set for the error text.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout, and throws ClassCastException for any other
      // type.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityMwojjd3Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
