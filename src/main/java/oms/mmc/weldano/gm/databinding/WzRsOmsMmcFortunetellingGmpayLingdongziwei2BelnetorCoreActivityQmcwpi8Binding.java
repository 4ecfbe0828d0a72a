/*
 * Provides one object holding a layout's LinearLayout root and its single TextView. Both inflate
 * paths build the view tree and then call bind. bind looks up the TextView and either returns the
 * object or throws with the missing view's resource name.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityQmcwpi8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityQmcwpi8Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityQmcwpi8Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_* attributes go unresolved and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityQmcwpi8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, so the returned root is the
    // layout and not the parent.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_belnetor_core_activity_qmcwpi8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityQmcwpi8Binding bind(
      @NonNull View rootView) {
    // Leaving the labeled block means the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_isbxbn;
      // R.id.tv_text_isbxbn is looked up among rootView's descendants. Breaking out on null routes
      // control to the throw, with id still holding that value.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, since any other type makes this cast throw
      // ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorCoreActivityQmcwpi8Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
