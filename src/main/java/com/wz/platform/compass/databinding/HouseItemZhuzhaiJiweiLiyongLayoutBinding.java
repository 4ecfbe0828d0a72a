/*
 * Binds a locked section whose lock is included under includeLock rather than lockLayout. The blur
 * view and that lock go to HouseDescSectionBinding's constructor, and they are kept in public
 * fields too.
 */
package com.wz.platform.compass.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.wz.platform.compass.R;

/**
 * The binding of {@code house_item_zhuzhai_jiwei_liyong_layout}, a section of the 宅主分析 result page (locked until the record is paid; HouseDescSectionBinding).
 */
public final class HouseItemZhuzhaiJiweiLiyongLayoutBinding extends HouseDescSectionBinding {

  @NonNull
  public final View vZhaiZhuJiWeiLiYongBlur;

  @NonNull
  public final HouseIncludeZhaizhuLockBinding includeLock;

  private HouseItemZhuzhaiJiweiLiyongLayoutBinding(@NonNull View rootView) {
    super(rootView, rootView.findViewById(R.id.vZhaiZhuJiWeiLiYongBlur), lock(rootView, R.id.includeLock));
    this.vZhaiZhuJiWeiLiYongBlur = rootView.findViewById(R.id.vZhaiZhuJiWeiLiYongBlur);
    // bind wraps the included root and finds its lock button, so includeLock.jiaJvLockBtn reaches
    // the button.
    this.includeLock = HouseIncludeZhaizhuLockBinding.bind(rootView.findViewById(R.id.includeLock));
  }

  @NonNull
  public static HouseItemZhuzhaiJiweiLiyongLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhuzhaiJiweiLiyongLayoutBinding(rootView);
  }
}
