/*
 * Shows one saved 立极尺 record: the constructor finds the picture, compass and name views, and
 * setItem puts the house name in the text view and loads the image URL into the picture.
 */
package com.wz.platform.compass.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.wz.platform.common.view.CompassView;
import com.wz.platform.compass.R;

import oms.mmc.luck_lijichi.lijichi.model.bean.HistoryRecord;

/**
 * The binding of {@code item_lijichi_history_record}, one saved 立极尺 reading: its variables
 * (item, activity) bound as the layout's expressions would be: the floor plan's picture and the note.
 */
public final class ItemLijichiHistoryRecordBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vHistoryImage;

  /**
   * Found here and exposed to callers; setItem does not change it.
   */
  @NonNull
  public final CompassView vCompassView;

  @NonNull
  public final TextView vHistoryName;

  private Activity activity;

  private ItemLijichiHistoryRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.vHistoryImage = rootView.findViewById(R.id.vHistoryImage);
    this.vCompassView = rootView.findViewById(R.id.vCompassView);
    this.vHistoryName = rootView.findViewById(R.id.vHistoryName);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public void setItem(HistoryRecord item) {
    vHistoryName.setText(item.getHouseName());
    // If the URL fails to load, Glide shows fslp_net_error instead, so the row still has a
    // picture. Glide.with(view) ties the request to the view's host.
    Glide.with(vHistoryImage).load(item.getImgUrl()).error(R.drawable.fslp_net_error).into(vHistoryImage);
  }

  @NonNull
  public static ItemLijichiHistoryRecordBinding bind(@NonNull View rootView) {
    return new ItemLijichiHistoryRecordBinding((LinearLayout) rootView);
  }
}
