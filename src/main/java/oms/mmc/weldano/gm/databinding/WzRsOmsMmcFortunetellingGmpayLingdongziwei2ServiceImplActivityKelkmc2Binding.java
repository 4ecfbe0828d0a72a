/*
 * Gives typed fields for a layout made of a LinearLayout root and one required TextView. The
 * inflate overloads create the views and pass them to bind. The constructor is private, so bind is
 * the only place an instance is created, and both fields stay fixed once set.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityKelkmc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityKelkmc2Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityKelkmc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityKelkmc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards means bind sees the inflated root rather than
    // the parent, while a non-null parent still sets layout params; a null parent with
    // attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_impl_activity_kelkmc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityKelkmc2Binding bind(
      @NonNull View rootView) {
    int id;
    // The labeled block lets a missing view skip the return and fall to the throw, with id still
    // naming the searched view.
    missingId: {
      id = R.id.tv_text_bxebzn;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Succeeds only when rootView is a LinearLayout, otherwise ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityKelkmc2Binding((LinearLayout) rootView, tvText);
    }
    // The resource name is fetched only on failure, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
