/*
 * Binds the fragment_elrevan_mine layout to typed fields so callers reach its views without
 * repeated ID lookups. The inflate overloads build the view tree from the layout resource and hand
 * its root to bind. bind looks up sixteen child views by ID in a fixed order, and only when all
 * are found does it build the binding through the constructor. If any lookup comes back empty,
 * bind throws a NullPointerException naming the first ID that failed, so it never returns a
 * half-filled binding. All fields are final and set once, which keeps a binding tied to the view
 * tree it was built from.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.base.view.shape.HConstraintLayout;

//@formatter:off
public final class FragmentElrevanMineBinding implements ViewBinding {
  /**
   * Root of the fragment_elrevan_mine layout. getRoot returns it, so this is the view a host hands
   * to the framework.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every view field from here on is final. When the binding comes from bind, each field refers to
   * a view found under rootView; the constructor itself accepts whatever it is given.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final CardView vLoginCardView;

  @NonNull
  public final AppCompatTextView vMineCalraVio;

  @NonNull
  public final TextView vMineClassroom;

  @NonNull
  public final AppCompatTextView vMineOnlineCalraVio;

  @NonNull
  public final AppCompatTextView vMineOrder;

  @NonNull
  public final TextView vMineSetting;

  @NonNull
  public final AppCompatTextView vMineShengPinOrder;

  @NonNull
  public final TopBarView vMineTopBar;

  @NonNull
  public final AppCompatImageView vMineVipBanner;

  @NonNull
  public final AppCompatImageView vMineVipBannerTitle;

  @NonNull
  public final AppCompatTextView vMineVipEndDataTv;

  @NonNull
  public final TextView vMineZhuanYeCs;

  @NonNull
  public final HConstraintLayout vOrderLayout;

  @NonNull
  public final TextView vUserLoginTip;

  @NonNull
  public final TextView vUserNickName;

  /**
   * Stores each reference as passed, with no lookup or check. bind is the path that confirms every
   * view exists before calling this.
   */
  public FragmentElrevanMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull CardView vLoginCardView,
      @NonNull AppCompatTextView vMineCalraVio, @NonNull TextView vMineClassroom,
      @NonNull AppCompatTextView vMineOnlineCalraVio, @NonNull AppCompatTextView vMineOrder,
      @NonNull TextView vMineSetting, @NonNull AppCompatTextView vMineShengPinOrder,
      @NonNull TopBarView vMineTopBar, @NonNull AppCompatImageView vMineVipBanner,
      @NonNull AppCompatImageView vMineVipBannerTitle, @NonNull AppCompatTextView vMineVipEndDataTv,
      @NonNull TextView vMineZhuanYeCs, @NonNull HConstraintLayout vOrderLayout,
      @NonNull TextView vUserLoginTip, @NonNull TextView vUserNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.vLoginCardView = vLoginCardView;
    this.vMineCalraVio = vMineCalraVio;
    this.vMineClassroom = vMineClassroom;
    this.vMineOnlineCalraVio = vMineOnlineCalraVio;
    this.vMineOrder = vMineOrder;
    this.vMineSetting = vMineSetting;
    this.vMineShengPinOrder = vMineShengPinOrder;
    this.vMineTopBar = vMineTopBar;
    this.vMineVipBanner = vMineVipBanner;
    this.vMineVipBannerTitle = vMineVipBannerTitle;
    this.vMineVipEndDataTv = vMineVipEndDataTv;
    this.vMineZhuanYeCs = vMineZhuanYeCs;
    this.vOrderLayout = vOrderLayout;
    this.vUserLoginTip = vUserLoginTip;
    this.vUserNickName = vUserNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's getRoot to ConstraintLayout, so callers can use ConstraintLayout
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentElrevanMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated detached. Without a parent,
    // LayoutInflater does not build layout params for the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElrevanMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachToRoot false, so inflate returns the layout's own root
    // rather than the parent, and attaching is done by hand afterwards. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_elrevan_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view lookup fails, the exception is thrown while the
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentElrevanMineBinding bind(@NonNull View rootView) {
    // Holds the ID being checked. After a break it still names the lookup that failed, which the
    // error message reports.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Only a run in which
    // all sixteen lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches the descendants of rootView and returns null when the ID is
      // absent. The lookups run in a fixed order, so if vMineOrder and vUserNickName were both
      // absent, the exception would name vMineOrder, the earlier one.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.vLoginCardView;
      CardView vLoginCardView = ViewBindings.findChildViewById(rootView, id);
      if (vLoginCardView == null) {
        break missingId;
      }

      id = R.id.vMineCalraVio;
      AppCompatTextView vMineCalraVio = ViewBindings.findChildViewById(rootView, id);
      if (vMineCalraVio == null) {
        break missingId;
      }

      id = R.id.vMineClassroom;
      TextView vMineClassroom = ViewBindings.findChildViewById(rootView, id);
      if (vMineClassroom == null) {
        break missingId;
      }

      id = R.id.vMineOnlineCalraVio;
      AppCompatTextView vMineOnlineCalraVio = ViewBindings.findChildViewById(rootView, id);
      if (vMineOnlineCalraVio == null) {
        break missingId;
      }

      id = R.id.vMineOrder;
      AppCompatTextView vMineOrder = ViewBindings.findChildViewById(rootView, id);
      if (vMineOrder == null) {
        break missingId;
      }

      id = R.id.vMineSetting;
      TextView vMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (vMineSetting == null) {
        break missingId;
      }

      id = R.id.vMineShengPinOrder;
      AppCompatTextView vMineShengPinOrder = ViewBindings.findChildViewById(rootView, id);
      if (vMineShengPinOrder == null) {
        break missingId;
      }

      id = R.id.vMineTopBar;
      TopBarView vMineTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vMineTopBar == null) {
        break missingId;
      }

      id = R.id.vMineVipBanner;
      AppCompatImageView vMineVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (vMineVipBanner == null) {
        break missingId;
      }

      id = R.id.vMineVipBannerTitle;
      AppCompatImageView vMineVipBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (vMineVipBannerTitle == null) {
        break missingId;
      }

      id = R.id.vMineVipEndDataTv;
      AppCompatTextView vMineVipEndDataTv = ViewBindings.findChildViewById(rootView, id);
      if (vMineVipEndDataTv == null) {
        break missingId;
      }

      id = R.id.vMineZhuanYeCs;
      TextView vMineZhuanYeCs = ViewBindings.findChildViewById(rootView, id);
      if (vMineZhuanYeCs == null) {
        break missingId;
      }

      id = R.id.vOrderLayout;
      HConstraintLayout vOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (vOrderLayout == null) {
        break missingId;
      }

      id = R.id.vUserLoginTip;
      TextView vUserLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (vUserLoginTip == null) {
        break missingId;
      }

      id = R.id.vUserNickName;
      TextView vUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (vUserNickName == null) {
        break missingId;
      }

      // The cast is the only check on the root's type. A root view that is not a ConstraintLayout
      // throws ClassCastException here, after every child lookup has passed.
      return new FragmentElrevanMineBinding((ConstraintLayout) rootView, ivAvatar, vLoginCardView,
          vMineCalraVio, vMineClassroom, vMineOnlineCalraVio, vMineOrder, vMineSetting,
          vMineShengPinOrder, vMineTopBar, vMineVipBanner, vMineVipBannerTitle, vMineVipEndDataTv,
          vMineZhuanYeCs, vOrderLayout, vUserLoginTip, vUserNickName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
