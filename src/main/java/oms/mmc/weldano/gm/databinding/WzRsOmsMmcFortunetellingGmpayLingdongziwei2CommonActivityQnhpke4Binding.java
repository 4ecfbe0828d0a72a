/*
 * Gives typed access to a LinearLayout root and the single TextView inside it. Callers inflate
 * through the static factories or pass an existing view to bind, and either way bind checks the
 * child before anything is stored.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityQnhpke4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityQnhpke4Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityQnhpke4Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the returned root is detached and keeps no
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityQnhpke4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_activity_qnhpke4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityQnhpke4Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup and declared outside the block, so the error path after
      // the block can still read it.
      id = R.id.tv_text_peifxu;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, so bind only
      // accepts trees whose root has that type.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonActivityQnhpke4Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with NullPointerException surfaces a missing required view at bind time, rather
    // than later when textView would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
