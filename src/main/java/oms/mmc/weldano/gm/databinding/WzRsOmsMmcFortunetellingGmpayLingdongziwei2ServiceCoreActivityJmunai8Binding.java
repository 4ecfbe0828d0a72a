/*
 * Holds typed references to a LinearLayout root and the TextView it is required to contain.
 * Inflation paths and direct binding all converge on bind, which finds the child by id and either
 * returns a fully populated holder or throws NullPointerException.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJmunai8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJmunai8Binding(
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
   * Inflates without a parent and never attaches, so the root has no parent-based layout params.
   */
  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJmunai8Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJmunai8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False means the inflater will not attach the root; the parent, when given, is used only for
    // layout params.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_core_activity_jmunai8, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJmunai8Binding bind(
      @NonNull View rootView) {
    int id;
    // The labeled break sends a failed lookup past the return to the exception, so a partial
    // binding is never built.
    missingId: {
      id = R.id.tv_text_jewtup;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, otherwise this cast throws ClassCastException.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceCoreActivityJmunai8Binding((LinearLayout) rootView, textView);
    }
    // Resolves the numeric id to its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
