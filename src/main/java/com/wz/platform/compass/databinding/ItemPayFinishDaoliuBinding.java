/*
 * Fills one recommended-service card: setItem keeps the model, sets the name and the button's
 * text, and loads the picture. setActivity keeps the activity for getActivity.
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
import com.wz.platform.compass.settlement.bean.PayFinishDaoLiu;

/**
 * The binding of {@code item_pay_finish_daoliu}, one recommended service: its variables (item, activity) bound as
 * the layout's expressions would be: the picture, the name and the button's word.
 */
public final class ItemPayFinishDaoliuBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Holds the root itself, and getRoot returns it, so this card background is the whole item view.
   */
  @NonNull
  public final LinearLayout ivSettlementCouponGetBg;

  @NonNull
  public final ImageView vPayFinishDaoliuImg;

  @NonNull
  public final TextView vPayFinishDaoliuName;

  @NonNull
  public final TextView vPayFinishDaoliuBtn;

  private FragmentActivity activity;

  private PayFinishDaoLiu item;

  private ItemPayFinishDaoliuBinding(@NonNull LinearLayout rootView) {
    // The cast in bind needs the root to be a LinearLayout.
    this.ivSettlementCouponGetBg = rootView;
    this.vPayFinishDaoliuImg = rootView.findViewById(R.id.vPayFinishDaoliuImg);
    this.vPayFinishDaoliuName = rootView.findViewById(R.id.vPayFinishDaoliuName);
    this.vPayFinishDaoliuBtn = rootView.findViewById(R.id.vPayFinishDaoliuBtn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return ivSettlementCouponGetBg;
  }

  public FragmentActivity getActivity() {
    return activity;
  }

  public void setActivity(FragmentActivity activity) {
    this.activity = activity;
  }

  public PayFinishDaoLiu getItem() {
    return item;
  }

  public void setItem(PayFinishDaoLiu item) {
    this.item = item;
    vPayFinishDaoliuName.setText(item.getName());
    vPayFinishDaoliuBtn.setText(item.getGetBtnText());
    // If the image fails to load, Glide shows fslp_net_error. The texts are set first, so they
    // show even while the picture is still loading.
    Glide.with(vPayFinishDaoliuImg).load(item.getImg()).error(R.drawable.fslp_net_error).into(vPayFinishDaoliuImg);
  }

  @NonNull
  public static ItemPayFinishDaoliuBinding bind(@NonNull View rootView) {
    return new ItemPayFinishDaoliuBinding((LinearLayout) rootView);
  }
}
