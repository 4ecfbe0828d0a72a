/*
 * Wraps one inflated layout whose root is a LinearLayout holding a single required TextView,
 * giving typed access to both. Both inflate overloads build the view tree and pass it to bind. The
 * constructor is private, so bind is the only place an instance is created, and both fields are
 * fixed there.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivitySngidg6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivitySngidg6Binding(
      @NonNull LinearLayout root, @NonNull TextView tvText) {
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivitySngidg6Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivitySngidg6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards still lets a non-null parent supply layout
    // params, while bind always receives the inflated root rather than the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_entity_activity_sngidg6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivitySngidg6Binding bind(
      @NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return, and id still holds the id
    // that was searched for.
    missingId: {
      id = R.id.tv_text_kekxds;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivitySngidg6Binding((LinearLayout) rootView, tvText);
    }
    // The numeric id becomes its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
