/*
 * Gives typed access to a layout whose root is a LinearLayout and which contains one TextView that
 * must be present. An inflate call inflates the layout detached, optionally adds it to the given
 * parent, and then runs bind on the new root. bind resolves the TextView by id and either builds
 * the binding or throws with the resource name of the view it could not find.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ElrevanActivityLjmbxh7Binding implements ViewBinding {
  /**
   * This is kept as the concrete LinearLayout type, so getRoot can return it without a cast.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Once a binding exists this field is non-null, because bind only reaches the constructor after
   * the lookup returned a view.
   */
  @NonNull
  public final TextView text;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ElrevanActivityLjmbxh7Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ElrevanActivityLjmbxh7Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ElrevanActivityLjmbxh7Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means the value passed to
    // bind is always the layout root, whether or not a parent was given.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_elrevan_activity_ljmbxh7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ElrevanActivityLjmbxh7Binding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_text_zfquml;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ElrevanActivityLjmbxh7Binding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
