/*
 * Fills the owner's row from a ZhaiZhuInfoModel: the constructor finds the seven views once,
 * setItem writes the texts and toggles the gua views, and setViewModel keeps the view model it is
 * given. setItem can be called again with a new item, since each call sets every text and
 * visibility again.
 */
package com.wz.platform.compass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.house.model.ZhaiZhuInfoModel;
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel;

import app.velvirex.MingPanImageMapper;

/**
 * The binding of {@code house_item_zhaizhu_info_layout}, the owner's row of the 宅主分析 result page: its variables
 * (item, viewModel) bound as the layout's expressions would: name, sex and birth, 坐向 and 朝向, and once the server
 * answered, the owner's 命卦 with the picture of its element and the house's 宅卦.
 */
public final class HouseItemZhaizhuInfoLayoutBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView vZhaiZhuInfoName;

  @NonNull
  public final TextView vZhaiZhuInfoBirth;

  @NonNull
  public final TextView vZhaiZhuInfoZuoXiang;

  @NonNull
  public final TextView vZhaiZhuInfoChaoXiang;

  @NonNull
  public final TextView vZhaiZhuInfoMingGua;

  @NonNull
  public final ImageView vZhaiZhuInfoWuXing;

  @NonNull
  public final TextView vZhaiZhuInfoZhaiGua;

  private HouseDescViewModel viewModel;

  private HouseItemZhaizhuInfoLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.vZhaiZhuInfoName = rootView.findViewById(R.id.vZhaiZhuInfoName);
    this.vZhaiZhuInfoBirth = rootView.findViewById(R.id.vZhaiZhuInfoBirth);
    this.vZhaiZhuInfoZuoXiang = rootView.findViewById(R.id.vZhaiZhuInfoZuoXiang);
    this.vZhaiZhuInfoChaoXiang = rootView.findViewById(R.id.vZhaiZhuInfoChaoXiang);
    this.vZhaiZhuInfoMingGua = rootView.findViewById(R.id.vZhaiZhuInfoMingGua);
    this.vZhaiZhuInfoWuXing = rootView.findViewById(R.id.vZhaiZhuInfoWuXing);
    this.vZhaiZhuInfoZhaiGua = rootView.findViewById(R.id.vZhaiZhuInfoZhaiGua);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public void setViewModel(HouseDescViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public void setItem(ZhaiZhuInfoModel item) {
    vZhaiZhuInfoName.setText(item.getName());
    // Gender and birthday share one view, joined by two spaces: gender 男 and birthday text X give
    // 男  X.
    vZhaiZhuInfoBirth.setText(item.getGender() + "  " + item.getBirthday());
    // The format strings take the values as arguments, so the wording around each value comes from
    // the string resources.
    vZhaiZhuInfoZuoXiang.setText(rootView.getContext().getString(R.string.house_desc_zuo_xiang, item.getZuoXiang()));
    vZhaiZhuInfoChaoXiang.setText(rootView.getContext().getString(R.string.house_desc_chao_xiang, item.getChaoXiang()));
    // The getters used here must return non-null strings, since isEmpty is called on the gua
    // values. An empty 命卦 hides both the 命卦 text and the element picture.
    boolean answered = !item.getMingGua().isEmpty();
    vZhaiZhuInfoMingGua.setVisibility(answered ? View.VISIBLE : View.GONE);
    vZhaiZhuInfoWuXing.setVisibility(answered ? View.VISIBLE : View.GONE);
    // The 宅卦 view is toggled on its own value, so it can show while the 命卦 is hidden. Its text is
    // set below even when the view stays hidden.
    vZhaiZhuInfoZhaiGua.setVisibility(item.getZhaiGua().isEmpty() ? View.GONE : View.VISIBLE);
    if (answered) {
      vZhaiZhuInfoMingGua.setText(rootView.getContext().getString(R.string.house_desc_ming_gua, item.getMingGua(), item.getWuXing()));
      // The picture is replaced only when answered; otherwise the view keeps its previous drawable
      // but stays GONE.
      vZhaiZhuInfoWuXing.setImageResource(MingPanImageMapper.getMingPanResId(item.getWuXing()));
    }
    vZhaiZhuInfoZhaiGua.setText(rootView.getContext().getString(R.string.house_desc_zhai_gua, item.getZhaiGua()));
  }

  @NonNull
  public static HouseItemZhaizhuInfoLayoutBinding bind(@NonNull View rootView) {
    return new HouseItemZhaizhuInfoLayoutBinding(rootView);
  }
}
