/*
 * Provides a view binding for a single layout: a LinearLayout root with one required text view.
 * The three-argument inflate creates the tree, optionally adds it to a parent, and delegates to
 * bind, which fetches the text view by id and fails fast when it is not found. The resulting
 * object only stores the two views.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityKttxee4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once constructed, because bind throws before construction if the lookup finds
   * nothing.
   */
  @NonNull
  public final TextView textView16;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityKttxee4Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityKttxee4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityKttxee4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_compass_core_activity_kttxee4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityKttxee4Binding bind(
      @NonNull View rootView) {
    // Leaving the block means the required view was not found.
    int id;
    missingId: {
      id = R.id.tv_text_oybjfg;
      // Looks for a descendant with this id; a null result sends control past the block to the
      // exception.
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CompassCoreActivityKttxee4Binding((LinearLayout) rootView, textView16);
    }
    // The failing id is turned into its resource name so the error identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
