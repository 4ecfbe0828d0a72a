package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The binding of {@code house_item_zhuzhai_lorneto_wenti_desc_layout}, a line of the 宅主分析 result page (HouseDescLineBinding).
 */
public final class HouseItemZhuzhaiLornetoWentiDescLayoutBinding extends HouseDescLineBinding {

  private HouseItemZhuzhaiLornetoWentiDescLayoutBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static HouseItemZhuzhaiLornetoWentiDescLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiLornetoWentiDescLayoutBinding(rootView);
  }
}
