package com.wz.platform.compass.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.house.model.HouseDescLine;

/**
 * The shape of the bindings of the 宅主分析 result page's lines (house_item_zhuzhai_*_desc_layout and the like): its
 * variable item (a line's title and text) bound as the layout's expressions would.
 */
public class HouseDescLineBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView vHouseDescLineTitle;

  @NonNull
  public final TextView vHouseDescLineDec;

  HouseDescLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.vHouseDescLineTitle = rootView.findViewById(R.id.vHouseDescLineTitle);
    this.vHouseDescLineDec = rootView.findViewById(R.id.vHouseDescLineDec);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public void setItem(HouseDescLine item) {
    vHouseDescLineTitle.setText(item.getTitle());
    vHouseDescLineDec.setText(item.getDec());
    vHouseDescLineDec.setVisibility(item.getDec() == null || item.getDec().isEmpty() ? View.GONE : View.VISIBLE);
  }
}
