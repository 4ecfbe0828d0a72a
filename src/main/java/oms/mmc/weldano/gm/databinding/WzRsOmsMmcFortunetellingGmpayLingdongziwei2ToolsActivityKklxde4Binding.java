/*
 * Wraps a layout whose root is a LinearLayout and whose required child is the TextView with id
 * tv_text_qkidqu. inflate builds and optionally attaches the views, then hands the root to bind.
 * bind is also the entry point for views inflated elsewhere. It returns a binding with final
 * references to both views, or throws if the text view cannot be found.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKklxde4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKklxde4Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKklxde4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKklxde4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout parameters on the root, while
    // adding it stays under the flag check below.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_tools_activity_kklxde4, parent, false);
    // If this flag is true, parent must be supplied, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKklxde4Binding bind(
      @NonNull View rootView) {
    int id;
    // On a null result the code breaks out to the failure path, where id still names the missing
    // view for the message.
    missingId: {
      id = R.id.tv_text_qkidqu;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKklxde4Binding((LinearLayout) rootView, textView);
    }
    // getResourceName expands the numeric id so the thrown message shows which required view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
