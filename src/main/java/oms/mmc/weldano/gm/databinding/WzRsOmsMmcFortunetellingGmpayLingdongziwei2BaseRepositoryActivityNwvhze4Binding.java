/*
 * Connects one inflated layout to two final fields, its LinearLayout root and a required TextView.
 * Both inflate overloads inflate the layout and pass its root to bind, which finds the TextView by
 * ID and either creates the binding or throws, so no binding is ever built with a missing view.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityNwvhze4Binding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityNwvhze4Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityNwvhze4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityNwvhze4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, with parent used only for
    // layout params; because attaching is done by hand, parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_base_repository_activity_nwvhze4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityNwvhze4Binding bind(
      @NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to the throw below and lets a successful one return
    // early.
    missingId: {
      id = R.id.tv_text_akwzdk;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivityNwvhze4Binding((LinearLayout) rootView, textView);
    }
    // The ID's resource name, not its number, goes into the message so the failure says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
