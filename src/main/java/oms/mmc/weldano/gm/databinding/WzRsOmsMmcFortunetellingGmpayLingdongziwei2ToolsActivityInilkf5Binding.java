/*
 * Binds a layout with a LinearLayout root to the TextView with id tv_text_jonbet so callers use a
 * field rather than searching the views themselves. inflate creates the view tree, optionally adds
 * it to a parent, and passes it to bind. bind returns a binding holding the root and the text
 * view, or throws NullPointerException naming the missing id.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityInilkf5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityInilkf5Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityInilkf5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityInilkf5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given here so the root gets suitable layout parameters, but attach is false,
    // so adding happens only in the branch below.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_tools_activity_inilkf5, parent, false);
    // A true flag requires a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityInilkf5Binding bind(
      @NonNull View rootView) {
    int id;
    // Breaking out of this block on a null lookup skips construction, so no binding is ever
    // returned without its text view.
    missingId: {
      id = R.id.tv_text_jonbet;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This cast expects the view given to bind to be a LinearLayout itself.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityInilkf5Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
