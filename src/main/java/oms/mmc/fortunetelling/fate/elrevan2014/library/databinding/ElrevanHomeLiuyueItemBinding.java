/*
 * Holds typed references to the views of a list item with six cards, three images, a badge image
 * and a text, plus a static bind that wraps an already inflated view. The abstract class only
 * stores what its constructor receives; bind builds ElrevanHomeLiuyueItemBindingImpl, which is
 * left to find the view for each field and pass them up in constructor order.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ElrevanHomeLiuyueItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView liuyueIconOne;

  @NonNull
  public final ImageView liuyueIconTwo;

  @NonNull
  public final ImageView liuyueIconThree;

  @NonNull
  public final CardView liuyueCardOne;

  @NonNull
  public final TextView liuyueTextView;

  @NonNull
  public final CardView liuyueCardTwo;

  @NonNull
  public final AppCompatImageView liuyueBadgeIcon;

  @NonNull
  public final CardView liuyueCardThree;

  @NonNull
  public final CardView liuyueCardFour;

  @NonNull
  public final CardView liuyueCardFive;

  @NonNull
  public final CardView liuyueCardSix;

  /**
   * The first three arguments go straight to ViewDataBinding; the eleven views follow in a fixed
   * order that a subclass's super call must match, since each one is stored by position into the
   * field of the same name.
   */
  public ElrevanHomeLiuyueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView liuyueIconOne, ImageView liuyueIconTwo, ImageView liuyueIconThree,
      CardView liuyueCardOne, TextView liuyueTextView, CardView liuyueCardTwo,
      AppCompatImageView liuyueBadgeIcon, CardView liuyueCardThree, CardView liuyueCardFour,
      CardView liuyueCardFive, CardView liuyueCardSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liuyueIconOne = liuyueIconOne;
    this.liuyueIconTwo = liuyueIconTwo;
    this.liuyueIconThree = liuyueIconThree;
    this.liuyueCardOne = liuyueCardOne;
    this.liuyueTextView = liuyueTextView;
    this.liuyueCardTwo = liuyueCardTwo;
    this.liuyueBadgeIcon = liuyueBadgeIcon;
    this.liuyueCardThree = liuyueCardThree;
    this.liuyueCardFour = liuyueCardFour;
    this.liuyueCardFive = liuyueCardFive;
    this.liuyueCardSix = liuyueCardSix;
  }

  /** The binding of a view inflated from elrevan_home_liuyue_item. */
  @NonNull
  public static ElrevanHomeLiuyueItemBinding bind(@NonNull View view) {
    // Passes no DataBindingComponent, and each call creates a new binding for the given view.
    return new ElrevanHomeLiuyueItemBindingImpl(null, view);
  }
}
