/*
 * Typed holder for a layout with a LinearLayout root and one TextView child. Both inflate
 * overloads pass the fresh tree to bind, which checks that the TextView exists and either returns
 * the holder or throws naming the missing ID. The constructor is private, so bind is the only way
 * to create an instance.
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

/** View binding wrapper for wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_belnetor_activity_fzekri8. */
public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityFzekri8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityFzekri8Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityFzekri8Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityFzekri8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_belnetor_activity_fzekri8, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityFzekri8Binding bind(
      @NonNull View rootView) {
    // Leaving the block means the view was not found.
    int id;
    missingId: {
      // Assigned before the lookup so the throw after the block has the ID to report.
      id = R.id.tv_text_krpids;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BelnetorActivityFzekri8Binding((LinearLayout) rootView, textView);
    }
    // getResourceName yields the full name of the ID, so the exception message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
