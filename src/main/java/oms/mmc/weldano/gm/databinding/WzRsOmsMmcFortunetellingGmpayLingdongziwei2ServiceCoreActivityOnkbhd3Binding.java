/*
 * Wraps a layout that has a LinearLayout root and a required TextView, giving callers typed, final
 * access to both. Whether the tree is inflated here or already exists, bind does the single lookup
 * by id and throws NullPointerException instead of returning when the child is absent.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityOnkbhd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityOnkbhd3Binding(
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
   * Forwards with a null parent and no attaching, so the root returned has no parent.
   */
  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityOnkbhd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityOnkbhd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; the parent, if present, supplies layout
    // params only.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_core_activity_onkbhd3, parent, false);
    if (attachToParent) {
      // Reaching this line with a null parent fails, so passing true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityOnkbhd3Binding bind(
      @NonNull View rootView) {
    int id;
    // A missing child breaks out of this block, skipping the constructor, and control reaches the
    // throw below.
    missingId: {
      id = R.id.tv_text_vesmxl;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout for this cast, or it throws ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityOnkbhd3Binding((LinearLayout) rootView, textView);
    }
    // Fetches the resource name for the id so the exception text names the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
