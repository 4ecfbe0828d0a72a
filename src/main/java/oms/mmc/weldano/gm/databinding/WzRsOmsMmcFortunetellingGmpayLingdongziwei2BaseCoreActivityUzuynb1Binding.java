/*
 * Holds the views of one inflated layout: a LinearLayout root and one required TextView, both
 * exposed as final fields. Each inflate overload passes its result to bind, which looks up the
 * TextView by ID and either constructs the binding or throws, so every binding returned has both
 * views set.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseCoreActivityUzuynb1Binding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseCoreActivityUzuynb1Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseCoreActivityUzuynb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseCoreActivityUzuynb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent; the
    // manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_base_core_activity_uzuynb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseCoreActivityUzuynb1Binding bind(
      @NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only route to the exception below; a found
    // TextView returns directly from inside it.
    missingId: {
      id = R.id.tv_text_nfdfsp;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseCoreActivityUzuynb1Binding((LinearLayout) rootView, textView);
    }
    // The resource name rather than the raw int goes into the message, so the failure names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
