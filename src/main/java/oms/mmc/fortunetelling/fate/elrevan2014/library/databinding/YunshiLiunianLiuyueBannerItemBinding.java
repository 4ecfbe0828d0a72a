/*
 * Abstract data-binding base for a banner item with two cards, two ImageViews, an
 * AppCompatImageView and a time TextView. Its constructor forwards the first three arguments to
 * ViewDataBinding and stores the six views in order; bind wraps an inflated view by building
 * YunshiLiunianLiuyueBannerItemBindingImpl.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class YunshiLiunianLiuyueBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yearIconView;

  @NonNull
  public final ImageView liuyueIconView;

  @NonNull
  public final TextView liuyueTimeText;

  @NonNull
  public final AppCompatImageView liuyueRightIcon;

  @NonNull
  public final CardView mingpanLiunianCard;

  @NonNull
  public final CardView mingpanLiuyueCard;

  /**
   * View parameters are stored by position, so the subclass's super call must pass them in this
   * same order.
   */
  public YunshiLiunianLiuyueBannerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView yearIconView, ImageView liuyueIconView,
      TextView liuyueTimeText, AppCompatImageView liuyueRightIcon, CardView mingpanLiunianCard,
      CardView mingpanLiuyueCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yearIconView = yearIconView;
    this.liuyueIconView = liuyueIconView;
    this.liuyueTimeText = liuyueTimeText;
    this.liuyueRightIcon = liuyueRightIcon;
    this.mingpanLiunianCard = mingpanLiunianCard;
    this.mingpanLiuyueCard = mingpanLiuyueCard;
  }

  /** The binding of a view inflated from yunshi_liunian_liuyue_banner_item. */
  @NonNull
  public static YunshiLiunianLiuyueBannerItemBinding bind(@NonNull View view) {
    // A null DataBindingComponent is passed, and each call creates a fresh binding.
    return new YunshiLiunianLiuyueBannerItemBindingImpl(null, view);
  }
}
