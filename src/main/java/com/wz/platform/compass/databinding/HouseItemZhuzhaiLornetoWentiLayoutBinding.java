/*
 * Binds a locked section: its blur view, vZhaiZhuFswtBlur, and the lock under lockLayout are
 * passed to HouseDescSectionBinding's constructor and stored again in public fields.
 */
package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.wz.platform.compass.R;

/**
 * The binding of {@code house_item_zhuzhai_lorneto_wenti_layout}, a section of the 宅主分析 result page (locked until the record is paid; HouseDescSectionBinding).
 */
public final class HouseItemZhuzhaiLornetoWentiLayoutBinding extends HouseDescSectionBinding {

  @NonNull
  public final View vZhaiZhuFswtBlur;

  @NonNull
  public final HouseIncludeZhaizhuLockBinding lockLayout;

  private HouseItemZhuzhaiLornetoWentiLayoutBinding(@NonNull View rootView) {
    super(rootView, rootView.findViewById(R.id.vZhaiZhuFswtBlur), lock(rootView, R.id.lockLayout));
    // The lock is looked up under the same root and id as the lookup passed to super, so both
    // point at the same included view.
    this.vZhaiZhuFswtBlur = rootView.findViewById(R.id.vZhaiZhuFswtBlur);
    this.lockLayout = HouseIncludeZhaizhuLockBinding.bind(rootView.findViewById(R.id.lockLayout));
  }

  @NonNull
  public static HouseItemZhuzhaiLornetoWentiLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiLornetoWentiLayoutBinding(rootView);
  }
}
