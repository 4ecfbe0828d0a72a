/*
 * Binds the house_dialog_zhaizhu_wanliu layout, a LinearLayout root with two TextViews,
 * vDialogGiveUp and vDialogContinue. Both inflate paths end in bind, which requires both views and
 * throws with the first missing one's resource name.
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
 * A view binding class for the layout file {@code house_dialog_zhaizhu_wanliu}.
 */
public final class HouseDialogZhaizhuWanliuBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vDialogGiveUp;

  @NonNull
  public final TextView vDialogContinue;

  /**
   * Reached only from bind, once both views are found.
   */
  private HouseDialogZhaizhuWanliuBinding(@NonNull LinearLayout rootView, @NonNull TextView vDialogGiveUp, @NonNull TextView vDialogContinue) {
    this.rootView = rootView;
    this.vDialogGiveUp = vDialogGiveUp;
    this.vDialogContinue = vDialogContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseDialogZhaizhuWanliuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseDialogZhaizhuWanliuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached, then added by hand when
    // attachToParent is true; parent may be null only when it is false.
    View root = inflater.inflate(R.layout.house_dialog_zhaizhu_wanliu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseDialogZhaizhuWanliuBinding bind(@NonNull View rootView) {
    // If vDialogGiveUp is absent, the block breaks at once with id still naming it, and the second
    // lookup never runs.
    int id;
    missingId: {
      id = R.id.vDialogGiveUp;
      TextView vDialogGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (vDialogGiveUp == null) {
        break missingId;
      }
      id = R.id.vDialogContinue;
      TextView vDialogContinue = ViewBindings.findChildViewById(rootView, id);
      if (vDialogContinue == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new HouseDialogZhaizhuWanliuBinding((LinearLayout) rootView, vDialogGiveUp, vDialogContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
