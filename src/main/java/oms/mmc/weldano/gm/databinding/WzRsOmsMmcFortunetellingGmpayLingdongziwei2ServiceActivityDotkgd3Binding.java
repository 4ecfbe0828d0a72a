/*
 * Inflates a layout whose root is a LinearLayout and binds its one TextView. Each inflate overload
 * produces a detached root, optionally adds it to the parent, and passes it to bind. bind finds
 * the TextView by its ID and builds the binding through the private constructor. If the view is
 * missing, bind throws a NullPointerException naming the resource.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceActivityDotkgd3Binding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID in bind and always non-null once the binding exists.
   */
  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceActivityDotkgd3Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceActivityDotkgd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceActivityDotkgd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the returned root is the inflated view even when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_activity_dotkgd3, parent, false);
    // This requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceActivityDotkgd3Binding bind(
      @NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_kowguu;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root is one.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceActivityDotkgd3Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
