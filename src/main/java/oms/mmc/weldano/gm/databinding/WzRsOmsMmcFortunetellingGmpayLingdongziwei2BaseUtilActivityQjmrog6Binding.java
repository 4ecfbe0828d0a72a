/*
 * Binds one layout whose root is a LinearLayout and which must contain one TextView. Callers
 * obtain a binding only through inflate or bind; inflate creates the views and forwards to bind,
 * which finds the TextView by id and returns the wrapped views or throws naming the absent id.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityQjmrog6Binding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityQjmrog6Binding(
      @NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind.
    return rootLayout;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityQjmrog6Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityQjmrog6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point; addView below does any attaching and
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_base_util_activity_qjmrog6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityQjmrog6Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_dsqdtv;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      // Breaking out here skips construction and leads to the exception with the missing id.
      if (textView == null) {
        break missingId;
      }

      // The cast of rootView requires a LinearLayout root; any other type throws
      // ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityQjmrog6Binding(
          (LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
