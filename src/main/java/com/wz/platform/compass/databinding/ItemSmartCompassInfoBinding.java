package com.wz.platform.compass.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfoBean;

/**
 * The binding of {@code item_smart_compass_info}, one row of the smart compass's direction info: its
 * variable (item) bound as the layout's expressions would be: title, sitting and facing texts, and the
 * unlock button while reading is locked.
 */
public final class ItemSmartCompassInfoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unlockBtn;

  private final TextView title;

  private final TextView itemPos;

  private final TextView itemLoc;

  private ItemSmartCompassInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.unlockBtn = rootView.findViewById(R.id.vItemCompassInfoUnlock);
    this.title = rootView.findViewById(R.id.vItemCompassInfoTitle);
    this.itemPos = rootView.findViewById(R.id.vItemCompassInfoPos);
    this.itemLoc = rootView.findViewById(R.id.vItemCompassInfoLoc);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setItem(SmartCompassInfoBean item) {
    title.setText(item.getTitle());
    itemPos.setText(item.getItemPos());
    itemLoc.setText(item.getItemLoc());
    unlockBtn.setVisibility(item.getShowUnlockBtn() ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static ItemSmartCompassInfoBinding bind(@NonNull View rootView) {
    return new ItemSmartCompassInfoBinding((LinearLayout) rootView);
  }
}
