/*
 * Wraps one inflated layout in a holder exposing its LinearLayout root and a single required text
 * view. Either inflate overload leads into bind, which looks the text view up by id and throws if
 * it is absent; bind alone suits a view tree that already exists. Nothing in the holder changes
 * after construction.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityZjgnue4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView16;

  /**
   * Private so that every instance comes from bind, after the text view lookup has succeeded.
   */
  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityZjgnue4Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityZjgnue4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityZjgnue4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_activity_zjgnue4, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; adding happens here rather than through
      // the inflater so that root, not parent, reaches bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityZjgnue4Binding bind(
      @NonNull View rootView) {
    // Leaving the block means the required view was not found.
    int id;
    missingId: {
      id = R.id.tv_text_dmgfqj;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassActivityZjgnue4Binding((LinearLayout) rootView, textView16);
    }
    // id still holds the lookup that failed, so the exception message carries that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
