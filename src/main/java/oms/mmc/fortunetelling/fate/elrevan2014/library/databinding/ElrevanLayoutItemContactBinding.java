/*
 * Exposes the nineteen views of the contact row and the contact it shows, as the abstract side of
 * a data binding whose subclass does the work. inflate inflates elrevan_layout_item_contact and
 * passes the result to bind. bind always builds an ElrevanLayoutItemContactBindingImpl with no
 * binding component. That subclass finds the views, hands them to the protected constructor and
 * implements setContact, and getContact reads back the mContact field that setContact fills.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

/** The contact list's row (elrevan_layout_item_contact): a person, its birth and its actions; variable `contact`. */
public abstract class ElrevanLayoutItemContactBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, from the subclass's bindings array
   * and in the order of the constructor's parameters.
   */
  @NonNull
  public final android.widget.TextView ContactItemExampleTag;

  @NonNull
  public final android.widget.ImageView ContactItemIvVip;

  @NonNull
  public final android.widget.TextView ContactItemTvName;

  @NonNull
  public final android.widget.TextView ContactItemTvGender;

  @NonNull
  public final android.widget.ImageView ContactItemIvAvatar;

  @NonNull
  public final android.widget.ImageView ContactItemIvGender;

  @NonNull
  public final android.widget.TextView ContactItemTvSolar;

  @NonNull
  public final android.widget.TextView ContactItemTvLunar;

  @NonNull
  public final android.widget.TextView ContactItemTvRemark;

  @NonNull
  public final android.widget.LinearLayout ContactItemSelectLayout;

  @NonNull
  public final android.widget.TextView ContactItemTvSelected;

  @NonNull
  public final android.widget.LinearLayout ContactItemLayoutActions;

  @NonNull
  public final android.widget.TextView ContactItemTvMingPan;

  @NonNull
  public final android.widget.TextView ContactItemTvAnalysis;

  @NonNull
  public final android.widget.TextView ContactItemTvLiuNian;

  @NonNull
  public final android.widget.LinearLayout ContactItemLayoutBottom;

  @NonNull
  public final android.widget.TextView ContactItemTvBzPaiPan;

  @NonNull
  public final android.widget.TextView ContactItemTvBzAnalysis;

  @NonNull
  public final android.widget.TextView ContactItemTvLiuYueYunShi;

  /**
   * Written only by the subclass's setContact; it is null until then, and getContact returns it as
   * is.
   */
  @Nullable
  protected ElrevanContact mContact;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the shown subclass
   * passes 0.
   */
  protected ElrevanLayoutItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView ContactItemExampleTag,
      android.widget.ImageView ContactItemIvVip,
      android.widget.TextView ContactItemTvName,
      android.widget.TextView ContactItemTvGender,
      android.widget.ImageView ContactItemIvAvatar,
      android.widget.ImageView ContactItemIvGender,
      android.widget.TextView ContactItemTvSolar,
      android.widget.TextView ContactItemTvLunar,
      android.widget.TextView ContactItemTvRemark,
      android.widget.LinearLayout ContactItemSelectLayout,
      android.widget.TextView ContactItemTvSelected,
      android.widget.LinearLayout ContactItemLayoutActions,
      android.widget.TextView ContactItemTvMingPan,
      android.widget.TextView ContactItemTvAnalysis,
      android.widget.TextView ContactItemTvLiuNian,
      android.widget.LinearLayout ContactItemLayoutBottom,
      android.widget.TextView ContactItemTvBzPaiPan,
      android.widget.TextView ContactItemTvBzAnalysis,
      android.widget.TextView ContactItemTvLiuYueYunShi) {
    // The arguments arrive in the same order as the subclass casts bindings[1] to bindings[19]. A
    // new view therefore needs a parameter and assignment here and a matching slot and cast in the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ContactItemExampleTag = ContactItemExampleTag;
    this.ContactItemIvVip = ContactItemIvVip;
    this.ContactItemTvName = ContactItemTvName;
    this.ContactItemTvGender = ContactItemTvGender;
    this.ContactItemIvAvatar = ContactItemIvAvatar;
    this.ContactItemIvGender = ContactItemIvGender;
    this.ContactItemTvSolar = ContactItemTvSolar;
    this.ContactItemTvLunar = ContactItemTvLunar;
    this.ContactItemTvRemark = ContactItemTvRemark;
    this.ContactItemSelectLayout = ContactItemSelectLayout;
    this.ContactItemTvSelected = ContactItemTvSelected;
    this.ContactItemLayoutActions = ContactItemLayoutActions;
    this.ContactItemTvMingPan = ContactItemTvMingPan;
    this.ContactItemTvAnalysis = ContactItemTvAnalysis;
    this.ContactItemTvLiuNian = ContactItemTvLiuNian;
    this.ContactItemLayoutBottom = ContactItemLayoutBottom;
    this.ContactItemTvBzPaiPan = ContactItemTvBzPaiPan;
    this.ContactItemTvBzAnalysis = ContactItemTvBzAnalysis;
    this.ContactItemTvLiuYueYunShi = ContactItemTvLiuYueYunShi;
  }

  /**
   * Abstract, so the subclass decides what setting the contact does; the shown subclass only
   * stores it.
   */
  public abstract void setContact(@Nullable ElrevanContact contact);

  @Nullable
  public ElrevanContact getContact() {
    return mContact;
  }

  @NonNull
  public static ElrevanLayoutItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(R.layout.elrevan_layout_item_contact, root, attachToRoot));
  }

  /** Made here rather than through the package's mapper, so the row binds whichever mapper the build holds. */
  @NonNull
  public static ElrevanLayoutItemContactBinding bind(@NonNull View view) {
    // The null argument means no DataBindingComponent is given to the binding.
    return new ElrevanLayoutItemContactBindingImpl(null, view);
  }
}
