/*
 * Binds a locked section: the blur view and the lock under lockLayout are handed to
 * HouseDescSectionBinding's constructor, and the same views are also kept in public fields.
 */
package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.wz.platform.compass.R;

/**
 * The binding of {@code house_item_zhuzhai_gaishan_fangfa_layout}, a section of the 宅主分析 result page (locked until the record is paid; HouseDescSectionBinding).
 */
public final class HouseItemZhuzhaiGaishanFangfaLayoutBinding extends HouseDescSectionBinding {

  @NonNull
  public final View vZhaiZhuGaiShanFangFaBlur;

  @NonNull
  public final HouseIncludeZhaizhuLockBinding lockLayout;

  private HouseItemZhuzhaiGaishanFangfaLayoutBinding(@NonNull View rootView) {
    // Java runs super first, so the lookups it needs are made inline here, before the fields below
    // can be set.
    super(rootView, rootView.findViewById(R.id.vZhaiZhuGaiShanFangFaBlur), lock(rootView, R.id.lockLayout));
    this.vZhaiZhuGaiShanFangFaBlur = rootView.findViewById(R.id.vZhaiZhuGaiShanFangFaBlur);
    this.lockLayout = HouseIncludeZhaizhuLockBinding.bind(rootView.findViewById(R.id.lockLayout));
  }

  @NonNull
  public static HouseItemZhuzhaiGaishanFangfaLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiGaishanFangfaLayoutBinding(rootView);
  }
}
