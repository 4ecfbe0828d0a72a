/*
 * Wraps one inflated layout so callers can reach its root LinearLayout and its single TextView
 * without repeated lookups. Both inflate overloads finish in bind, which finds the TextView by id
 * and stops with an exception if it is absent, so every instance holds two non-null views.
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
 * Instances come only from bind, because the constructor is private.
 */
public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKpkish7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKpkish7Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKpkish7Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKpkish7Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, and the branch below
    // does the attaching; a true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_tools_activity_kpkish7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKpkish7Binding bind(
      @NonNull View rootView) {
    // The search covers rootView's descendants; if the id is missing, the exception message
    // carries its resource name instead of the raw integer.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.tv_text_vqxwpk);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_text_vqxwpk);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root element to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ToolsActivityKpkish7Binding((LinearLayout) rootView, textView);
  }
}
