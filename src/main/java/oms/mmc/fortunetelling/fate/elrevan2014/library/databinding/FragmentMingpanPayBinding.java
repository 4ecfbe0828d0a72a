/*
 * Abstract data binding for the pay page that holds the page's views and an
 * ElreVanMingPanPayViewModel variable. Both inflate methods build FragmentMingpanPayBindingImpl
 * directly, and that subclass supplies the views and implements setViewModel. Twenty-one fields
 * come through the protected constructor, and userInfo among them is the binding of the included
 * person card. introduceImgContainer is looked up afterwards from the root, and getViewModel
 * returns the mViewModel field that setViewModel fills.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvavan.elrevan.lib.system.viewmodel.ElreVanMingPanPayViewModel;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/** The 命盘 pay page (fragment_mingpan_pay): the three offers (命盘, 命盘 with this year's 流年, VIP), bound to its view model. */
public abstract class FragmentMingpanPayBinding extends ViewDataBinding {
  @NonNull public final LinearLayout liunianLayout;
  @NonNull public final ConstraintLayout liunianButton;
  @NonNull public final TextView liunianPriceText;
  @NonNull public final TextView skuDescTextTwo;
  @NonNull public final TextView vMingPanLiuNianTitle;
  @NonNull public final ConstraintLayout allButton;
  @NonNull public final TextView allPriceText;
  @NonNull public final TextView skuDescText;
  @NonNull public final TextView vMingPanTitle;
  @NonNull public final TopBarView vTopBarView;
  /**
   * A binding rather than a view: the person card's views are reached through it, as in
   * userInfo.nameText.
   */
  @NonNull public final ElrevanMingpanMenuHeaderBinding userInfo;
  @NonNull public final ConstraintLayout vipButton;
  @NonNull public final AppCompatImageView vVipPayLayoutBg;
  @NonNull public final AppCompatTextView vipPriceText;
  @NonNull public final AppCompatTextView vVipPayTip;
  @NonNull public final AppCompatTextView vVipPayTip2;
  @NonNull public final AppCompatTextView vVipPayTip3;
  @NonNull public final AppCompatTextView vVipPayTip4;
  @NonNull public final AppCompatTextView vVipPayTip5;
  @NonNull public final AppCompatTextView vVipPayTitle;
  @NonNull public final AppCompatTextView skuDescTextThree;
  /** The introduction's pictures (the page adds them), a plain view of the layout. */
  @NonNull public final LinearLayout introduceImgContainer;

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  protected ElreVanMingPanPayViewModel mViewModel;

  protected FragmentMingpanPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout liunianLayout, ConstraintLayout liunianButton, TextView liunianPriceText, TextView skuDescTextTwo,
      TextView vMingPanLiuNianTitle, ConstraintLayout allButton, TextView allPriceText, TextView skuDescText,
      TextView vMingPanTitle, TopBarView vTopBarView, ElrevanMingpanMenuHeaderBinding userInfo,
      ConstraintLayout vipButton, AppCompatImageView vVipPayLayoutBg, AppCompatTextView vipPriceText,
      AppCompatTextView vVipPayTip, AppCompatTextView vVipPayTip2, AppCompatTextView vVipPayTip3,
      AppCompatTextView vVipPayTip4, AppCompatTextView vVipPayTip5, AppCompatTextView vVipPayTitle,
      AppCompatTextView skuDescTextThree) {
    // Fields are assigned after the superclass constructor, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.liunianLayout = liunianLayout;
    this.liunianButton = liunianButton;
    this.liunianPriceText = liunianPriceText;
    this.skuDescTextTwo = skuDescTextTwo;
    this.vMingPanLiuNianTitle = vMingPanLiuNianTitle;
    this.allButton = allButton;
    this.allPriceText = allPriceText;
    this.skuDescText = skuDescText;
    this.vMingPanTitle = vMingPanTitle;
    this.vTopBarView = vTopBarView;
    this.userInfo = userInfo;
    this.vipButton = vipButton;
    this.vVipPayLayoutBg = vVipPayLayoutBg;
    this.vipPriceText = vipPriceText;
    this.vVipPayTip = vVipPayTip;
    this.vVipPayTip2 = vVipPayTip2;
    this.vVipPayTip3 = vVipPayTip3;
    this.vVipPayTip4 = vVipPayTip4;
    this.vVipPayTip5 = vVipPayTip5;
    this.vVipPayTitle = vVipPayTitle;
    this.skuDescTextThree = skuDescTextThree;
    // Not a constructor argument: it is found by id anywhere under _root after the other fields
    // are set.
    this.introduceImgContainer = _root.findViewById(R.id.introduceImgContainer);
  }

  /**
   * Abstract; the subclass that inflate builds implements it.
   */
  public abstract void setViewModel(@Nullable ElreVanMingPanPayViewModel viewModel);

  @Nullable
  public ElreVanMingPanPayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMingpanPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMingpanPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Builds the Impl directly with a null DataBindingComponent, over whatever view the inflater
    // returns for the given attachToRoot.
    return new FragmentMingpanPayBindingImpl(null, inflater.inflate(R.layout.fragment_mingpan_pay, root, attachToRoot));
  }
}
