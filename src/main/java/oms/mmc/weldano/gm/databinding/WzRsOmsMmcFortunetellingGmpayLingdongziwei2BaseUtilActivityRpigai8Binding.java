/*
 * Maps a LinearLayout-rooted layout with one required TextView onto typed fields. inflate creates
 * the view tree and passes it to bind, the only constructor path, which confirms the TextView
 * exists by id before building the immutable binding, or throws with the missing id's resource
 * name.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityRpigai8Binding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Non-null for any binding, because bind throws rather than construct one without it.
   */
  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityRpigai8Binding(
      @NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityRpigai8Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityRpigai8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attachment is handled afterwards; attachToParent
    // set to true expects a non-null parent.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_base_util_activity_rpigai8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityRpigai8Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // The id stays in this variable so the error path after the block can name the view that was
      // not found.
      id = R.id.tv_text_axlfaj;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Succeeds only when rootView is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseUtilActivityRpigai8Binding(
          (LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
