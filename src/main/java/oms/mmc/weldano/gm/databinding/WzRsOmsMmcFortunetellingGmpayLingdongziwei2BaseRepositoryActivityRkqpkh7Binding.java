/*
 * Holds direct references to a LinearLayout root and its one required TextView for a single
 * layout. inflate creates the view tree and hands it to bind, which checks that the TextView is
 * present before building the holder; a missing view ends in an exception, not in a holder with a
 * null field.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityRkqpkh7Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityRkqpkh7Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityRkqpkh7Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityRkqpkh7Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_base_repository_activity_rkqpkh7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityRkqpkh7Binding bind(
      @NonNull View rootView) {
    // The block is left only when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_knyvuc;
      // Returns null when no view with this id is found under the root, which sends control to the
      // exception below.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityRkqpkh7Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resolved name, so a missing tv_text_knyvuc is reported
    // by its package-qualified entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
