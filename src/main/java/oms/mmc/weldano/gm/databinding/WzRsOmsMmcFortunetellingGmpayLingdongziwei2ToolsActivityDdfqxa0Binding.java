/*
 * Gives typed access to a layout made of a LinearLayout root and one required TextView with id
 * tv_text_yllnkf. Inflation goes through the three-argument inflate, which may attach the result
 * to a parent, and always finishes in bind. bind finds the text view among the root's children and
 * returns a binding holding both views, or throws when it is missing.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityDdfqxa0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityDdfqxa0Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityDdfqxa0Binding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attaching, so the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityDdfqxa0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_tools_activity_ddfqxa0, parent, false);
    // Attaching only after inflation lets one code path serve both cases; a null parent combined
    // with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityDdfqxa0Binding bind(
      @NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for the missing-view case: breaking skips the return
    // and reaches the throw, with id already set.
    missingId: {
      id = R.id.tv_text_yllnkf;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root view that is not a LinearLayout fails at this cast, before any binding exists.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityDdfqxa0Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
