/*
 * Turns an inflated layout into a binding holding its LinearLayout root and one required TextView.
 * Each factory ends in bind, and that single lookup decides whether a binding is returned or an
 * exception is thrown.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityKprpnd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityKprpnd3Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityKprpnd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form equals calling the three-argument form with a null parent and no
    // attach, so the result stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityKprpnd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_common_core_activity_kprpnd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityKprpnd3Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // id is set inside the labeled block but declared outside it, so the error path below can
      // still tell which view was missing.
      id = R.id.tv_text_kxzdsp;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of any other type makes bind throw
      // ClassCastException instead of returning.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2CommonCoreActivityKprpnd3Binding((LinearLayout) rootView, textView);
    }
    // Converting the id to its resource name makes the exception text readable. The message is the
    // fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
