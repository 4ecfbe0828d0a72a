/*
 * Binds the goods-fetch form: inflate creates the layout, bind casts the root to LinearLayout, and
 * the constructor resolves each id-bearing child once, so the goods views and the recipient inputs
 * stay reachable through final fields for the binding's whole lifetime.
 */
package com.wz.platform.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.home.R;

/**
 * A view binding class for the layout file {@code activity_vip_goods_fetch}: the goods, the recipient's fields and
 * the confirm button.
 */
public final class ActivityVipGoodsFetchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView VipGoodsFetchIvCover;

  @NonNull
  public final TextView VipGoodsFetchTvTitle;

  @NonNull
  public final TextView VipGoodsFetchTvPrice;

  @NonNull
  public final EditText VipGoodsFetchEtName;

  @NonNull
  public final EditText VipGoodsFetchEtPhone;

  /**
   * Typed TextView, unlike the EditText name, phone and detail-address fields, so code using this
   * binding reads and writes it only through the TextView API.
   */
  @NonNull
  public final TextView VipGoodsFetchEtAddress;

  @NonNull
  public final EditText VipGoodsFetchEtDetailAddress;

  @NonNull
  public final TextView VipGoodsFetchTvConfirm;

  /**
   * Each lookup relies on the layout declaring that id; the field names match the resource ids one
   * to one.
   */
  private ActivityVipGoodsFetchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    VipGoodsFetchIvCover = rootView.findViewById(R.id.VipGoodsFetchIvCover);
    VipGoodsFetchTvTitle = rootView.findViewById(R.id.VipGoodsFetchTvTitle);
    VipGoodsFetchTvPrice = rootView.findViewById(R.id.VipGoodsFetchTvPrice);
    VipGoodsFetchEtName = rootView.findViewById(R.id.VipGoodsFetchEtName);
    VipGoodsFetchEtPhone = rootView.findViewById(R.id.VipGoodsFetchEtPhone);
    VipGoodsFetchEtAddress = rootView.findViewById(R.id.VipGoodsFetchEtAddress);
    VipGoodsFetchEtDetailAddress = rootView.findViewById(R.id.VipGoodsFetchEtDetailAddress);
    VipGoodsFetchTvConfirm = rootView.findViewById(R.id.VipGoodsFetchTvConfirm);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipGoodsFetchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipGoodsFetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's LayoutParams, while attachToRoot
    // false defers the actual attach to the addView call that follows.
    View root = inflater.inflate(R.layout.activity_vip_goods_fetch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipGoodsFetchBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ActivityVipGoodsFetchBinding((LinearLayout) rootView);
  }
}
