/*
 * Exposes a LinearLayout root and one required TextView from a single layout as final fields. Each
 * inflate overload inflates the tree and passes it to bind, which looks up the child once and
 * throws if it is missing, so every returned binding has both views set.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityNiwmpe4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityNiwmpe4Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the returned root stands alone.
   */
  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityNiwmpe4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityNiwmpe4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching; a supplied parent only contributes layout params, and
    // adding happens in the step below.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_core_activity_niwmpe4, parent, false);
    if (attachToParent) {
      // Callers must pass a parent whenever they pass true here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityNiwmpe4Binding bind(
      @NonNull View rootView) {
    int id;
    // If the child lookup returns null, control breaks out past the return and reaches the throw.
    missingId: {
      id = R.id.tv_text_tsxbkn;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Assumes the view being bound is a LinearLayout; a different type throws
      // ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityNiwmpe4Binding((LinearLayout) rootView, textView);
    }
    // Uses the id's resource name to make the failure message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
