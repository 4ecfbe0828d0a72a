/*
 * Binds a line of the result page through HouseDescLineBinding and keeps an activity that callers
 * hand in through setActivity.
 */
package com.wz.platform.compass.databinding;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The binding of {@code house_item_zhuzhai_xiongwei_huajie_layout}, a line of the 宅主分析 result page (HouseDescLineBinding).
 */
public final class HouseItemZhuzhaiXiongweiHuajieLayoutBinding extends HouseDescLineBinding {

  private HouseItemZhuzhaiXiongweiHuajieLayoutBinding(@NonNull View rootView) {
    super(rootView);
  }

  /**
   * Null until setActivity is called.
   */
  private Activity activity;

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @NonNull
  public static HouseItemZhuzhaiXiongweiHuajieLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiXiongweiHuajieLayoutBinding(rootView);
  }
}
