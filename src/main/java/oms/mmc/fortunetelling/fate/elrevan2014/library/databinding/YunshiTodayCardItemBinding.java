/*
 * Abstract data-binding base for a card item holding two LinearLayouts, a CardView and three
 * HTextView buttons. The constructor forwards its first three arguments to ViewDataBinding and
 * stores the six views by position; bind wraps an inflated view by constructing
 * YunshiTodayCardItemBindingImpl.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fortunetelling.independent.base.view.shape.HTextView;

public abstract class YunshiTodayCardItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout todayDataLayout;

  @NonNull
  public final LinearLayout todayDataLayout2;

  @NonNull
  public final CardView todayCardView;

  @NonNull
  public final HTextView todayBtn;

  @NonNull
  public final HTextView liuyueBtn;

  @NonNull
  public final HTextView liunianBtn;

  /**
   * A subclass must pass views in this parameter order, since each is stored by position.
   */
  public YunshiTodayCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout todayDataLayout, LinearLayout todayDataLayout2, CardView todayCardView,
      HTextView todayBtn, HTextView liuyueBtn, HTextView liunianBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.todayDataLayout = todayDataLayout;
    this.todayDataLayout2 = todayDataLayout2;
    this.todayCardView = todayCardView;
    this.todayBtn = todayBtn;
    this.liuyueBtn = liuyueBtn;
    this.liunianBtn = liunianBtn;
  }

  /** The binding of a view inflated from yunshi_today_card_item. */
  @NonNull
  public static YunshiTodayCardItemBinding bind(@NonNull View view) {
    // Uses a null DataBindingComponent and returns a new binding per call.
    return new YunshiTodayCardItemBindingImpl(null, view);
  }
}
