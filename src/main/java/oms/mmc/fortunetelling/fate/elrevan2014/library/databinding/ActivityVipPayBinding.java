/*
 * Binds the activity_vip_pay layout to nineteen typed, final child fields plus the root. inflate
 * builds the view tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when every lookup succeeds. On the first missing child, bind
 * throws a NullPointerException that names its resource, so a constructed instance always holds
 * all nineteen views.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.base.view.shape.HTextView;

public final class ActivityVipPayBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to ConstraintLayout, so a root of another type fails with
   * a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Five fields use the HTextView type from the base module's shape views, and bind requests that
   * type for the children with those ids.
   */
  @NonNull
  public final HTextView vipClassRoomItem;

  @NonNull
  public final AppCompatTextView vipFreeUnlockTimesTv;

  @NonNull
  public final AppCompatImageView vipGoPay;

  @NonNull
  public final AppCompatImageView vipHeadImg;

  @NonNull
  public final HTextView vipLiuYueItem;

  @NonNull
  public final HTextView vipLookMyArchiveTv;

  @NonNull
  public final AppCompatImageView vipMessageBg;

  @NonNull
  public final AppCompatImageView vipMyPermissionImg;

  @NonNull
  public final NestedScrollView vipNestedScrollView;

  @NonNull
  public final AppCompatImageView vipPayedFreeTimeBg;

  /**
   * A second ConstraintLayout found beneath the root; it is a separate view from rootView, even
   * though both share the same class.
   */
  @NonNull
  public final ConstraintLayout vipPayedLayout;

  @NonNull
  public final AppCompatImageView vipPayedPermissionImg;

  @NonNull
  public final HTextView vipTeacherDianPinItem;

  @NonNull
  public final HTextView vipTodayYunShiItem;

  @NonNull
  public final TopBarView vipTopBarView;

  @NonNull
  public final AppCompatTextView vipValidityTime;

  @NonNull
  public final AppCompatTextView vipXuFeiPriceTv;

  @NonNull
  public final AppCompatTextView vipXuFeiTv;

  /**
   * Takes the root and then the nineteen children in the same order as the fields, storing each as
   * given with no checks of its own.
   */
  public ActivityVipPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView userName, @NonNull HTextView vipClassRoomItem,
      @NonNull AppCompatTextView vipFreeUnlockTimesTv, @NonNull AppCompatImageView vipGoPay,
      @NonNull AppCompatImageView vipHeadImg, @NonNull HTextView vipLiuYueItem,
      @NonNull HTextView vipLookMyArchiveTv, @NonNull AppCompatImageView vipMessageBg,
      @NonNull AppCompatImageView vipMyPermissionImg, @NonNull NestedScrollView vipNestedScrollView,
      @NonNull AppCompatImageView vipPayedFreeTimeBg, @NonNull ConstraintLayout vipPayedLayout,
      @NonNull AppCompatImageView vipPayedPermissionImg, @NonNull HTextView vipTeacherDianPinItem,
      @NonNull HTextView vipTodayYunShiItem, @NonNull TopBarView vipTopBarView,
      @NonNull AppCompatTextView vipValidityTime, @NonNull AppCompatTextView vipXuFeiPriceTv,
      @NonNull AppCompatTextView vipXuFeiTv) {
    this.rootView = rootView;
    this.userName = userName;
    this.vipClassRoomItem = vipClassRoomItem;
    this.vipFreeUnlockTimesTv = vipFreeUnlockTimesTv;
    this.vipGoPay = vipGoPay;
    this.vipHeadImg = vipHeadImg;
    this.vipLiuYueItem = vipLiuYueItem;
    this.vipLookMyArchiveTv = vipLookMyArchiveTv;
    this.vipMessageBg = vipMessageBg;
    this.vipMyPermissionImg = vipMyPermissionImg;
    this.vipNestedScrollView = vipNestedScrollView;
    this.vipPayedFreeTimeBg = vipPayedFreeTimeBg;
    this.vipPayedLayout = vipPayedLayout;
    this.vipPayedPermissionImg = vipPayedPermissionImg;
    this.vipTeacherDianPinItem = vipTeacherDianPinItem;
    this.vipTodayYunShiItem = vipTodayYunShiItem;
    this.vipTopBarView = vipTopBarView;
    this.vipValidityTime = vipValidityTime;
    this.vipXuFeiPriceTv = vipXuFeiPriceTv;
    this.vipXuFeiTv = vipXuFeiTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root afterwards when asked. A null parent is
   * allowed only with attachToParent false, since otherwise addView is called on null.
   */
  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // id is assigned before each lookup, so it names the first missing child when control breaks
    // out of the block. The order below decides which one is reported when several children are
    // absent.
    missingId: {
      // The id vUserName fills userName, while the other ids add a v in front of their field
      // names, as with vVipGoPay for vipGoPay.
      id = R.id.vUserName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vVipClassRoomItem;
      HTextView vipClassRoomItem = ViewBindings.findChildViewById(rootView, id);
      if (vipClassRoomItem == null) {
        break missingId;
      }

      id = R.id.vVipFreeUnlockTimesTv;
      AppCompatTextView vipFreeUnlockTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeUnlockTimesTv == null) {
        break missingId;
      }

      id = R.id.vVipGoPay;
      AppCompatImageView vipGoPay = ViewBindings.findChildViewById(rootView, id);
      if (vipGoPay == null) {
        break missingId;
      }

      id = R.id.vVipHeadImg;
      AppCompatImageView vipHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (vipHeadImg == null) {
        break missingId;
      }

      id = R.id.vVipLiuYueItem;
      HTextView vipLiuYueItem = ViewBindings.findChildViewById(rootView, id);
      if (vipLiuYueItem == null) {
        break missingId;
      }

      id = R.id.vVipLookMyArchiveTv;
      HTextView vipLookMyArchiveTv = ViewBindings.findChildViewById(rootView, id);
      if (vipLookMyArchiveTv == null) {
        break missingId;
      }

      id = R.id.vVipMessageBg;
      AppCompatImageView vipMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (vipMessageBg == null) {
        break missingId;
      }

      id = R.id.vVipMyPermissionImg;
      AppCompatImageView vipMyPermissionImg = ViewBindings.findChildViewById(rootView, id);
      if (vipMyPermissionImg == null) {
        break missingId;
      }

      id = R.id.vVipNestedScrollView;
      // Type mismatches are not turned into null: findChildViewById casts unchecked, so a child of
      // another class here would throw a ClassCastException at this assignment.
      NestedScrollView vipNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vipNestedScrollView == null) {
        break missingId;
      }

      id = R.id.vVipPayedFreeTimeBg;
      AppCompatImageView vipPayedFreeTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (vipPayedFreeTimeBg == null) {
        break missingId;
      }

      id = R.id.vVipPayedLayout;
      // Found by searching the whole tree under rootView, like every other lookup, so it is not
      // limited to direct children of the root.
      ConstraintLayout vipPayedLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPayedLayout == null) {
        break missingId;
      }

      id = R.id.vVipPayedPermissionImg;
      AppCompatImageView vipPayedPermissionImg = ViewBindings.findChildViewById(rootView, id);
      if (vipPayedPermissionImg == null) {
        break missingId;
      }

      id = R.id.vVipTeacherDianPinItem;
      HTextView vipTeacherDianPinItem = ViewBindings.findChildViewById(rootView, id);
      if (vipTeacherDianPinItem == null) {
        break missingId;
      }

      id = R.id.vVipTodayYunShiItem;
      HTextView vipTodayYunShiItem = ViewBindings.findChildViewById(rootView, id);
      if (vipTodayYunShiItem == null) {
        break missingId;
      }

      id = R.id.vVipTopBarView;
      TopBarView vipTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (vipTopBarView == null) {
        break missingId;
      }

      id = R.id.vVipValidityTime;
      AppCompatTextView vipValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (vipValidityTime == null) {
        break missingId;
      }

      id = R.id.vVipXuFeiPriceTv;
      AppCompatTextView vipXuFeiPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (vipXuFeiPriceTv == null) {
        break missingId;
      }

      id = R.id.vVipXuFeiTv;
      AppCompatTextView vipXuFeiTv = ViewBindings.findChildViewById(rootView, id);
      if (vipXuFeiTv == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root cast happens here, after every
      // child has been found.
      return new ActivityVipPayBinding((ConstraintLayout) rootView, userName, vipClassRoomItem,
          vipFreeUnlockTimesTv, vipGoPay, vipHeadImg, vipLiuYueItem, vipLookMyArchiveTv,
          vipMessageBg, vipMyPermissionImg, vipNestedScrollView, vipPayedFreeTimeBg, vipPayedLayout,
          vipPayedPermissionImg, vipTeacherDianPinItem, vipTodayYunShiItem, vipTopBarView,
          vipValidityTime, vipXuFeiPriceTv, vipXuFeiTv);
    }
    // Builds the "package:type/entry" name of the id left by the failed step for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
