/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView.
 * Control runs from either inflate overload into bind, or straight into bind for an existing view.
 * bind searches under the root for the TextView id, then casts the root and stores both in final
 * fields; a missing TextView ends in a NullPointerException carrying the id's resource name.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityAsxnrb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityAsxnrb1Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityAsxnrb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are not applied through parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityAsxnrb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; adding to the parent is done below, which keeps the parent's
    // layout params even when attachToParent is false. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_core_activity_asxnrb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityAsxnrb1Binding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break leaves id set, so the code after the block can report it.
    missingId: {
      id = R.id.tv_text_hhtpnb;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityAsxnrb1Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
