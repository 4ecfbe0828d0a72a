/*
 * Ties the layout inflated here to a binding object holding its LinearLayout root and the TextView
 * with id tv_text_rvfmqy. Callers either inflate through one of the two inflate methods or pass an
 * existing view to bind. Both paths end in bind, which looks up the text view by id and stores
 * both references. If that view is absent, bind throws instead of returning a partial binding.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityVytwbi8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityVytwbi8Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityVytwbi8Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Here the root is inflated with no container, so it gets no layout parameters from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityVytwbi8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_service_impl_activity_vytwbi8, parent, false);
    // Adding happens only after inflation with attach set to false, and it needs parent to be
    // non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityVytwbi8Binding bind(
      @NonNull View rootView) {
    int id;
    // Only a found text view reaches the constructor; a null result breaks out of this block to
    // the code that reports the id.
    missingId: {
      id = R.id.tv_text_rvfmqy;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // bind accepts any View, but this cast makes a LinearLayout root a precondition.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ServiceImplActivityVytwbi8Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
