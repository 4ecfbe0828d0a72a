/*
 * Binds one layout, rooted in a LinearLayout, to a holder that exposes the root and a required
 * TextView. inflate creates the views and always ends in bind; bind finds the TextView by id under
 * the given root, casts the root and constructs the holder. If the id is not found, no holder is
 * built and a NullPointerException reports the id's resource name.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityGzxhqf5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityGzxhqf5Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityGzxhqf5Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityGzxhqf5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; this method adds the view itself, so the parent can give layout
    // params without attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_core_activity_gzxhqf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityGzxhqf5Binding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block through break keeps id assigned, so the missing view can be named below.
    missingId: {
      id = R.id.tv_text_ukvyuj;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root view is not a LinearLayout.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityGzxhqf5Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
