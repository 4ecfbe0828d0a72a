/*
 * Exposes a LinearLayout root and one required TextView from a single layout as typed fields. Both
 * inflate overloads end in bind. The constructor is private, so bind is the only place an instance
 * is created, and that instance keeps the same two views for its whole life.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIyrrng6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIyrrng6Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIyrrng6Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIyrrng6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind always gets the layout's own root; a non-null
    // parent still provides layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_impl_activity_iyrrng6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIyrrng6Binding bind(
      @NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this labeled block, carrying the id that failed in
    // id.
    missingId: {
      id = R.id.tv_text_yexnxr;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityIyrrng6Binding((LinearLayout) rootView, tvText);
    }
    // Converting the id to its resource name gives a readable message for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
