/*
 * Abstract data-binding class that holds ten child views of one layout as public final fields,
 * each set once by the constructor. A subclass looks the views up and passes them in, while the
 * binding component, root view and local field count go straight to ViewDataBinding.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fortunetelling.independent.elrevan.view.CircleImageView;

public abstract class ElrevanTopUserYunshiItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout yunchengLayout;

  @NonNull
  public final TextView yunchengText;

  @NonNull
  public final TextView yunchengText2;

  @NonNull
  public final CardView userTopCardView;

  @NonNull
  public final LinearLayout yunshiPercentageLayout;

  @NonNull
  public final CardView addPersonCard;

  @NonNull
  public final CardView payRecordCard;

  @NonNull
  public final LinearLayout userLiuriLayout;

  @NonNull
  public final CircleImageView maiHeadView;

  /**
   * Java requires the super call first, so ViewDataBinding is set up before any view field is
   * stored; each view argument is then kept exactly as passed, without checks, and cannot be
   * replaced later.
   */
  public ElrevanTopUserYunshiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, ConstraintLayout yunchengLayout, TextView yunchengText,
      TextView yunchengText2, CardView userTopCardView, LinearLayout yunshiPercentageLayout,
      CardView addPersonCard, CardView payRecordCard, LinearLayout userLiuriLayout,
      CircleImageView maiHeadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.yunchengLayout = yunchengLayout;
    this.yunchengText = yunchengText;
    this.yunchengText2 = yunchengText2;
    this.userTopCardView = userTopCardView;
    this.yunshiPercentageLayout = yunshiPercentageLayout;
    this.addPersonCard = addPersonCard;
    this.payRecordCard = payRecordCard;
    this.userLiuriLayout = userLiuriLayout;
    this.maiHeadView = maiHeadView;
  }
}
