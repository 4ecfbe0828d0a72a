/*
 * Fills one coupon card: setItem keeps the model and sets the title and picture, setPrice writes
 * the price text, and setActivity keeps the activity for getActivity. The price is not kept in a
 * field, so getPrice reads back whatever the price view shows. setItem and setPrice touch
 * different views, so they can be called in either order.
 */
package com.wz.platform.compass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.wz.platform.compass.R;

import oms.mmc.repository.dto.model.AdContentModel;

/**
 * The binding of {@code item_pay_finish_coupon}, one coupon of the pay-finish page: its variables (item, activity,
 * price) bound as the layout's expressions would be: the picture, the title and the price.
 */
public final class ItemPayFinishCouponBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vPayFinishCouponImg;

  @NonNull
  public final TextView vPayFinishCouponTitle;

  @NonNull
  public final TextView vPayFinishCouponPrice;

  @NonNull
  public final TextView ivSettlementCouponGetBtn;

  private FragmentActivity activity;

  /**
   * The last model given to setItem; it is null until then.
   */
  private AdContentModel item;

  private ItemPayFinishCouponBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.vPayFinishCouponImg = rootView.findViewById(R.id.vPayFinishCouponImg);
    this.vPayFinishCouponTitle = rootView.findViewById(R.id.vPayFinishCouponTitle);
    this.vPayFinishCouponPrice = rootView.findViewById(R.id.vPayFinishCouponPrice);
    this.ivSettlementCouponGetBtn = rootView.findViewById(R.id.ivSettlementCouponGetBtn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public FragmentActivity getActivity() {
    return activity;
  }

  public void setActivity(FragmentActivity activity) {
    this.activity = activity;
  }

  public AdContentModel getItem() {
    return item;
  }

  public void setItem(AdContentModel item) {
    this.item = item;
    vPayFinishCouponTitle.setText(item.getTitle());
    // A failed load shows fslp_net_error in place of the coupon picture.
    Glide.with(vPayFinishCouponImg).load(item.getImg()).error(R.drawable.fslp_net_error).into(vPayFinishCouponImg);
  }

  public String getPrice() {
    // Before any setPrice call, this returns the price view's text from the layout.
    return vPayFinishCouponPrice.getText().toString();
  }

  public void setPrice(String price) {
    vPayFinishCouponPrice.setText(price);
  }

  @NonNull
  public static ItemPayFinishCouponBinding bind(@NonNull View rootView) {
    return new ItemPayFinishCouponBinding((LinearLayout) rootView);
  }
}
