/*
 * Wraps the LinearLayout root of one layout and its single TextView in a holder object. Inflation
 * and binding share one exit: inflate builds the views, may add them to a parent, and passes the
 * root to bind. bind either returns the holder or fails with the resource name of the TextView id
 * it could not find.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseActivityZgtfca0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textView;

  /**
   * Private, so every instance comes from bind after the lookup has succeeded, which is why both
   * fields can be non-null.
   */
  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseActivityZgtfca0Binding(
      @NonNull LinearLayout root, @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseActivityZgtfca0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseActivityZgtfca0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_base_activity_zgtfca0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseActivityZgtfca0Binding bind(
      @NonNull View rootView) {
    // Leaves the block when a required view is missing, so the error below is thrown.
    int id;
    missingId: {
      id = R.id.tv_text_akvhpg;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the bound view itself is a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseActivityZgtfca0Binding((LinearLayout) rootView, textView);
    }
    // Turns the numeric id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
