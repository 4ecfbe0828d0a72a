package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The binding of {@code house_item_zhuzhai_fs_analysis_layout}, a section of the 宅主分析 result page (always shown; HouseDescSectionBinding).
 */
public final class HouseItemZhuzhaiFsAnalysisLayoutBinding extends HouseDescSectionBinding {

  private HouseItemZhuzhaiFsAnalysisLayoutBinding(@NonNull View rootView) {
    super(rootView, null);
  }

  @NonNull
  public static HouseItemZhuzhaiFsAnalysisLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiFsAnalysisLayoutBinding(rootView);
  }
}
