package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The binding of {@code house_item_zhuzhai_gaishan_fangfa_desc_layout}, a line of the 宅主分析 result page (HouseDescLineBinding).
 */
public final class HouseItemZhuzhaiGaishanFangfaDescLayoutBinding extends HouseDescLineBinding {

  private HouseItemZhuzhaiGaishanFangfaDescLayoutBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static HouseItemZhuzhaiGaishanFangfaDescLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiGaishanFangfaDescLayoutBinding(rootView);
  }
}
