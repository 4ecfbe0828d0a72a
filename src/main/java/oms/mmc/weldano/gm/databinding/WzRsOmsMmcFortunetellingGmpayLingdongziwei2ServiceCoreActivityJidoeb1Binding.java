/*
 * Wraps one inflated layout in a holder that keeps its LinearLayout root and one TextView child
 * found by id. inflate only creates and optionally attaches the view tree. bind does the lookup
 * and calls the private constructor, so a holder never has a null field. When the child is not
 * found, bind throws a NullPointerException with the resource name of the searched id.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJidoeb1Binding implements ViewBinding {
  /**
   * Cast from bind's argument, so the layout must have a LinearLayout at its top or binding fails
   * with a cast error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJidoeb1Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJidoeb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJidoeb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_core_activity_jidoeb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJidoeb1Binding bind(
      @NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_fsngik;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when the lookup found the TextView, so the constructor always receives two
      // non-null views.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJidoeb1Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
