/*
 * Gives typed access to one layout resource whose root is a LinearLayout holding a required
 * TextView. inflate builds the view tree and passes its root to bind, which checks for the child
 * and only then creates the object. bind can also wrap a root inflated elsewhere.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityBnvwdc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityBnvwdc2Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityBnvwdc2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityBnvwdc2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_pay_core_activity_bnvwdc2, parent, false);
    // Attaching here, after inflate has returned, needs a non-null parent; passing true with null
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityBnvwdc2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_mcjooa;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      // When the child is missing, control breaks out of the block instead of building a binding
      // with a null field.
      if (textView == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2PayCoreActivityBnvwdc2Binding((LinearLayout) rootView, textView);
    }
    // id still holds tv_text_mcjooa, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
