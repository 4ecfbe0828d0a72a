/*
 * Wraps one inflated layout, whose root must be a LinearLayout, in a holder for that root and its
 * one required TextView. Both inflate overloads build the view tree unattached, optionally add it
 * to the parent, then pass the root to bind, which finds the child by id and either builds the
 * holder or throws.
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

/**
 * {@link ViewBinding} 用于
 * {@code R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_bazi_core_activity_psrgyd3}.
 */
public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityPsrgyd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityPsrgyd3Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityPsrgyd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityPsrgyd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout parameters but returns the layout's own
    // root, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_bazi_core_activity_psrgyd3, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here; the one-argument inflate passes null
      // with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityPsrgyd3Binding bind(
      @NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.tv_text_btlvtu;
      // A null result means R.id.tv_text_btlvtu is absent, and id still holds it for the error
      // message.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityPsrgyd3Binding((LinearLayout) rootView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
