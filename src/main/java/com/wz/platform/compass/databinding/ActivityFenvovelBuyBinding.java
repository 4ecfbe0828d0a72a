/*
 * Binds the activity_fenvovel_buy layout to four required TextViews: btnBuy, tvDegree, tvDirection
 * and tvTip. bind looks them up in that order and throws NullPointerException with the resource
 * name of the first missing id. inflate inflates the layout detached, attaches it to the parent
 * only when asked, then calls bind.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code activity_fenvovel_buy}.
 */
public final class ActivityFenvovelBuyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvTip;

  private ActivityFenvovelBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy, @NonNull TextView tvDegree, @NonNull TextView tvDirection, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.tvDegree = tvDegree;
    this.tvDirection = tvDirection;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenvovelBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenvovelBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the layout's own LinearLayout because attachToRoot is false; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fenvovel_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenvovelBuyBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it at the id that was not found.
    int id;
    missingId: {
      id = R.id.btnBuy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }
      id = R.id.tvDegree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }
      id = R.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }
      // Reached only when all four TextViews exist; the cast requires the layout's top view to be
      // a LinearLayout.
      return new ActivityFenvovelBuyBinding((LinearLayout) rootView, btnBuy, tvDegree, tvDirection, tvTip);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
