/*
 * Binds a section with two locks: the blur view and the locks under extraLockLayout and lockLayout
 * go to HouseDescSectionBinding's constructor, and they are also kept in public fields.
 */
package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.wz.platform.compass.R;

/**
 * The binding of {@code house_item_zhuzhai_jianyi_layout}, a section of the 宅主分析 result page (locked until the record is paid; HouseDescSectionBinding).
 */
public final class HouseItemZhuzhaiJianyiLayoutBinding extends HouseDescSectionBinding {

  @NonNull
  public final View vZhaiZhuJianYiBlur;

  @NonNull
  public final HouseIncludeZhaizhuLockBinding extraLockLayout;

  @NonNull
  public final HouseIncludeZhaizhuLockBinding lockLayout;

  private HouseItemZhuzhaiJianyiLayoutBinding(@NonNull View rootView) {
    // The locks go to super in this order, the extra lock first. Swapping the two ids would swap
    // which lock the superclass gets in each position.
    super(rootView, rootView.findViewById(R.id.vZhaiZhuJianYiBlur), lock(rootView, R.id.extraLockLayout), lock(rootView, R.id.lockLayout));
    this.vZhaiZhuJianYiBlur = rootView.findViewById(R.id.vZhaiZhuJianYiBlur);
    this.extraLockLayout = HouseIncludeZhaizhuLockBinding.bind(rootView.findViewById(R.id.extraLockLayout));
    this.lockLayout = HouseIncludeZhaizhuLockBinding.bind(rootView.findViewById(R.id.lockLayout));
  }

  @NonNull
  public static HouseItemZhuzhaiJianyiLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiJianyiLayoutBinding(rootView);
  }
}
