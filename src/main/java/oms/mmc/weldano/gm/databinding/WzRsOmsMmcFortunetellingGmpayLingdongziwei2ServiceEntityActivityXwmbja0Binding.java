/*
 * Gives typed access to a layout made of a LinearLayout root and one required TextView. Either
 * inflate overload creates the view tree and passes it to bind. The constructor is private, so
 * bind is the only place an instance is created, and it fills both final fields.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityXwmbja0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityXwmbja0Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityXwmbja0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityXwmbja0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets a non-null parent supply layout
    // params, while bind still receives the inflated root instead of the parent; attachToParent
    // true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_entity_activity_xwmbja0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityXwmbja0Binding bind(
      @NonNull View rootView) {
    int id;
    // If the child lookup fails, control breaks past the return to the error path below, with id
    // still set to the searched id.
    missingId: {
      id = R.id.tv_text_ylvgnz;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout makes this cast throw ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityXwmbja0Binding((LinearLayout) rootView, tvText);
    }
    // The resource name makes the exception message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
