package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The binding of {@code house_item_zhuzhai_jiwei_liyong_desc_layout}, a line of the 宅主分析 result page (HouseDescLineBinding).
 */
public final class HouseItemZhuzhaiJiweiLiyongDescLayoutBinding extends HouseDescLineBinding {

  private HouseItemZhuzhaiJiweiLiyongDescLayoutBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static HouseItemZhuzhaiJiweiLiyongDescLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiJiweiLiyongDescLayoutBinding(rootView);
  }
}
