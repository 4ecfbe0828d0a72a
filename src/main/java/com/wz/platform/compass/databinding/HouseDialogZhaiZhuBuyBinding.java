/*
 * Binds the house_dialog_zhai_zhu_buy layout, a LinearLayout root with an ImageView and a
 * TextView. bind checks both ids in order and throws naming the first one absent; both inflate
 * methods go through bind.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code house_dialog_zhai_zhu_buy}.
 */
public final class HouseDialogZhaiZhuBuyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vZhaiZhuBuyImg;

  @NonNull
  public final TextView vZhaiZhuBuyInfoBtn;

  private HouseDialogZhaiZhuBuyBinding(@NonNull LinearLayout rootView, @NonNull ImageView vZhaiZhuBuyImg, @NonNull TextView vZhaiZhuBuyInfoBtn) {
    this.rootView = rootView;
    this.vZhaiZhuBuyImg = vZhaiZhuBuyImg;
    this.vZhaiZhuBuyInfoBtn = vZhaiZhuBuyInfoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseDialogZhaiZhuBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseDialogZhaiZhuBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the layout's own root as the value handed
    // to bind.
    View root = inflater.inflate(R.layout.house_dialog_zhai_zhu_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseDialogZhaiZhuBuyBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so if vZhaiZhuBuyImg is missing the message names it and
    // vZhaiZhuBuyInfoBtn is never looked up.
    int id;
    missingId: {
      id = R.id.vZhaiZhuBuyImg;
      ImageView vZhaiZhuBuyImg = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuBuyImg == null) {
        break missingId;
      }
      id = R.id.vZhaiZhuBuyInfoBtn;
      TextView vZhaiZhuBuyInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuBuyInfoBtn == null) {
        break missingId;
      }
      // The cast assumes a LinearLayout root.
      return new HouseDialogZhaiZhuBuyBinding((LinearLayout) rootView, vZhaiZhuBuyImg, vZhaiZhuBuyInfoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
