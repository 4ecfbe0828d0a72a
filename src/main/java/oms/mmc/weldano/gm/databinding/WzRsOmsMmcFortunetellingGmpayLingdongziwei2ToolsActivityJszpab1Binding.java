/*
 * Connects one layout to a binding with a LinearLayout root and the TextView with id
 * tv_text_ulkltj. Calls flow from either inflate overload into bind. bind looks up the text view,
 * then casts the root and builds the binding. When the text view cannot be found, it throws with
 * the id's resource name instead.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityJszpab1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityJszpab1Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityJszpab1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // This delegates with parent null and attach false, so the new root is returned unattached and
    // has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityJszpab1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_tools_activity_jszpab1, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used without a null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityJszpab1Binding bind(
      @NonNull View rootView) {
    int id;
    // A failed lookup leaves this labeled block early, and the code after it turns id into the
    // error message.
    missingId: {
      id = R.id.tv_text_ulkltj;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting here makes a LinearLayout root a requirement for any view passed to bind.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityJszpab1Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
