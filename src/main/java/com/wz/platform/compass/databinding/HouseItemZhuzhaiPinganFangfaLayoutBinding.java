/*
 * Binds a locked section: the blur view vZhaiZhuQiuPingAnBlur and the lock included under
 * includeLock go to HouseDescSectionBinding's constructor, and they are also kept in public
 * fields.
 */
package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.wz.platform.compass.R;

/**
 * The binding of {@code house_item_zhuzhai_pingan_fangfa_layout}, a section of the 宅主分析 result page (locked until the record is paid; HouseDescSectionBinding).
 */
public final class HouseItemZhuzhaiPinganFangfaLayoutBinding extends HouseDescSectionBinding {

  @NonNull
  public final View vZhaiZhuQiuPingAnBlur;

  @NonNull
  public final HouseIncludeZhaizhuLockBinding includeLock;

  private HouseItemZhuzhaiPinganFangfaLayoutBinding(@NonNull View rootView) {
    super(rootView, rootView.findViewById(R.id.vZhaiZhuQiuPingAnBlur), lock(rootView, R.id.includeLock));
    this.vZhaiZhuQiuPingAnBlur = rootView.findViewById(R.id.vZhaiZhuQiuPingAnBlur);
    // The included lock's root must exist under includeLock. bind stores it as the lock binding's
    // root and finds the lock button there.
    this.includeLock = HouseIncludeZhaizhuLockBinding.bind(rootView.findViewById(R.id.includeLock));
  }

  @NonNull
  public static HouseItemZhuzhaiPinganFangfaLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiPinganFangfaLayoutBinding(rootView);
  }
}
