/*
 * Abstract data-binding base for a header item with three TextViews and one HTextView; the
 * constructor forwards its first three arguments to ViewDataBinding and keeps the four views by
 * position.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fortunetelling.independent.base.view.shape.HTextView;

public abstract class YunshiTopMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView topUserNameText;

  @NonNull
  public final TextView topUserGenderText;

  @NonNull
  public final TextView topUserBirthdayText;

  @NonNull
  public final HTextView userSampleView;

  /**
   * A subclass's super call must pass the views in this order.
   */
  public YunshiTopMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView topUserNameText, TextView topUserGenderText, TextView topUserBirthdayText,
      HTextView userSampleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topUserNameText = topUserNameText;
    this.topUserGenderText = topUserGenderText;
    this.topUserBirthdayText = topUserBirthdayText;
    this.userSampleView = userSampleView;
  }
}
