/*
 * Wraps a layout made of a LinearLayout root and one required TextView child. The two inflate
 * methods create the view tree and hand it to bind, which locates the child by id and builds an
 * immutable holder, or throws if the child is absent.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityBjrmff5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityBjrmff5Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attaching turned off, so the result has no parent.
   */
  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityBjrmff5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityBjrmff5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, informs layout params only; attaching is deferred to the check below.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_core_activity_bjrmff5, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityBjrmff5Binding bind(
      @NonNull View rootView) {
    int id;
    // The label lets a failed lookup exit straight to the throw while a found child returns inside
    // the block.
    missingId: {
      id = R.id.tv_text_zlmgji;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The view being bound must be a LinearLayout, or the cast throws ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityBjrmff5Binding((LinearLayout) rootView, textView);
    }
    // Maps the id to its resource name so the exception identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
