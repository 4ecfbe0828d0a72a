/*
 * Holds a LinearLayout root and one required TextView from a single layout. The inflate overloads
 * inflate without attaching, add the root to the parent only on request, and then delegate to
 * bind. bind looks up R.id.tv_text_kcpggp under the root and returns the holder, or throws naming
 * that id.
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

/**
 * {@link ViewBinding} 用于
 * {@code R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_bazi_core_activity_stjbab1}.
 */
public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityStjbab1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by bind from the lookup, so it is non-null in any instance.
   */
  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityStjbab1Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityStjbab1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityStjbab1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root even when a parent is given, so bind receives
    // the LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_bazi_core_activity_stjbab1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityStjbab1Binding bind(
      @NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.tv_text_kcpggp;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast requires a LinearLayout root.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityStjbab1Binding((LinearLayout) rootView,
          textView);
    }
    // getResourceName turns the int id into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
