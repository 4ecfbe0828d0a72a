/*
 * Binds one row of the saved 家居风水 records. The constructor finds the LinearLayout root's name,
 * info and state texts once, and setItem writes a JiaJvRecordBean into them. Only bind creates an
 * instance, from a row view inflated elsewhere.
 */
package com.wz.platform.compass.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.jiajvfengshui.model.JiaJvRecordBean;

/**
 * The binding of {@code jiajv_item_jiajv_record}, one saved 家居风水 record: its variable (item) bound as the
 * layout's expressions would be: the name, the date and facing, and whether it is unlocked.
 */
public final class JiajvItemJiajvRecordBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vRecordName;

  @NonNull
  public final TextView vRecordInfo;

  @NonNull
  public final TextView vRecordState;

  private JiajvItemJiajvRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.vRecordName = rootView.findViewById(R.id.vRecordName);
    this.vRecordInfo = rootView.findViewById(R.id.vRecordInfo);
    this.vRecordState = rootView.findViewById(R.id.vRecordState);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setItem(JiaJvRecordBean item) {
    vRecordName.setText(item.getHouseName());
    // The info line is the jiajv_record_info format string filled with the creation time and then
    // the precise degrees, so the string resource's placeholders must take them in that order.
    vRecordInfo.setText(rootView.getContext().getString(R.string.jiajv_record_info, item.getCreatedAt(), item.getPreciseDegrees()));
    vRecordState.setText(item.isPay() ? R.string.jiajv_record_unlocked : R.string.jiajv_record_locked);
  }

  @NonNull
  public static JiajvItemJiajvRecordBinding bind(@NonNull View rootView) {
    return new JiajvItemJiajvRecordBinding((LinearLayout) rootView);
  }
}
