/*
 * Exposes a LinearLayout root and its one required TextView from a single layout resource. Whether
 * built by inflate or by calling bind on an existing view, the holder comes from bind, which
 * resolves the TextView by id and throws NullPointerException naming the resource when it is
 * missing.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityNonycd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityNonycd3Binding(
      @NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityNonycd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Standalone inflation: null parent, attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityNonycd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root view is returned rather than the parent.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_entity_activity_nonycd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityNonycd3Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // Keeping the id in a variable outside the block lets the error message name it after a
      // failed lookup.
      id = R.id.tv_text_shrtxd;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityNonycd3Binding((LinearLayout) rootView, text);
    }
    // Only reached when the TextView was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
