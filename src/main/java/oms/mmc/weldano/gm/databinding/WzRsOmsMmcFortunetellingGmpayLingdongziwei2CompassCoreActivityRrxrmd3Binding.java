/*
 * Produces a typed holder for one layout resource, exposing its LinearLayout root and one text
 * view that must be present. Each path to an instance runs through bind: the inflate overloads
 * create the tree and then call it, and bind can also be used on a tree inflated elsewhere. Lookup
 * happens once, inside bind.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityRrxrmd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView16;

  /**
   * Kept private so a holder can only exist after bind has found the text view.
   */
  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityRrxrmd3Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityRrxrmd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityRrxrmd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following lines, because attachToRoot true would make inflate
    // return parent instead of the layout root.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_core_activity_rrxrmd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityRrxrmd3Binding bind(
      @NonNull View rootView) {
    // Leaving the block means the required view was not found.
    int id;
    missingId: {
      id = R.id.tv_text_dganro;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityRrxrmd3Binding((LinearLayout) rootView, textView16);
    }
    // The exception message appends the missing view's resource name, read through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
