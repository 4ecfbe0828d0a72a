/*
 * Binds a LinearLayout-rooted layout and its one required TextView into a single typed object. The
 * inflate overloads only create views and delegate to bind. The constructor is private, so bind is
 * where every instance is created, and the two fields never change afterwards.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityZqsrhc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityZqsrhc2Binding(
      @NonNull LinearLayout root, @NonNull TextView tvText) {
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityZqsrhc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityZqsrhc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the value returned is the layout root and not the parent,
    // then added by hand if requested. A non-null parent still supplies layout params, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_entity_activity_zqsrhc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityZqsrhc2Binding bind(
      @NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, with id naming
    // the view that was not found.
    missingId: {
      id = R.id.tv_text_voavfb;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, otherwise ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceEntityActivityZqsrhc2Binding((LinearLayout) rootView, tvText);
    }
    // The name is looked up only when the view is absent, to put a readable id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
