package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The binding of {@code house_item_zhuzhai_fenxi_layout}, a line of the 宅主分析 result page (HouseDescLineBinding).
 */
public final class HouseItemZhuzhaiFenxiLayoutBinding extends HouseDescLineBinding {

  private HouseItemZhuzhaiFenxiLayoutBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static HouseItemZhuzhaiFenxiLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiFenxiLayoutBinding(rootView);
  }
}
