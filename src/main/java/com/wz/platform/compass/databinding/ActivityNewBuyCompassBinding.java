/*
 * Binds activity_new_buy_compass, a LinearLayout root whose 13 child views cover a top bar, a
 * Banner, two TextViews under the ids vCompassBuyPanName and vCompassBuyCount, two groups of a
 * LinearLayout plus label, name and price TextViews (one for the Subscribe ids, one for the
 * Permanent ids), and a TextView under vCompassBuyGoPayBtn. inflate hands the tree to bind, which
 * checks every id in the order the fields are declared and throws with the first missing name. The
 * constructor then copies the found views into public final fields, so callers read them directly
 * and getRoot returns the root for setContentView or a fragment.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wz.platform.compass.R;
import com.youth.banner.Banner;
import oms.mmc.fastlist.view.TopBarView;

/**
 * A view binding class for the layout file {@code activity_new_buy_compass}.
 */
public final class ActivityNewBuyCompassBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView vCompassBuyTopBar;

  /**
   * The view under this id must be a Banner; another view class throws ClassCastException at the
   * assignment in bind instead of the missing-id exception.
   */
  @NonNull
  public final Banner vCompassBuyBanner;

  @NonNull
  public final TextView vCompassBuyPanName;

  @NonNull
  public final TextView vCompassBuyCount;

  /**
   * Looked up on its own, like the three TextViews after it; bind checks each id separately and
   * does not check that those views sit inside this layout.
   */
  @NonNull
  public final LinearLayout vCompassBuySubscribeL;

  @NonNull
  public final TextView vCompassBuySubscribeLabel;

  @NonNull
  public final TextView vCompassBuySubscribeName;

  @NonNull
  public final TextView vCompassBuySubscribePrice;

  /**
   * Same shape as the subscribe group: a container looked up independently of the label, name and
   * price that follow.
   */
  @NonNull
  public final LinearLayout vCompassBuyPermanentL;

  @NonNull
  public final TextView vCompassBuyPermanentLabel;

  @NonNull
  public final TextView vCompassBuyPermanentName;

  @NonNull
  public final TextView vCompassBuyPermanentPrice;

  /**
   * Declared as a TextView, so any click handling goes through the plain View listener methods.
   */
  @NonNull
  public final TextView vCompassBuyGoPayBtn;

  private ActivityNewBuyCompassBinding(@NonNull LinearLayout rootView, @NonNull TopBarView vCompassBuyTopBar, @NonNull Banner vCompassBuyBanner, @NonNull TextView vCompassBuyPanName, @NonNull TextView vCompassBuyCount, @NonNull LinearLayout vCompassBuySubscribeL, @NonNull TextView vCompassBuySubscribeLabel, @NonNull TextView vCompassBuySubscribeName, @NonNull TextView vCompassBuySubscribePrice, @NonNull LinearLayout vCompassBuyPermanentL, @NonNull TextView vCompassBuyPermanentLabel, @NonNull TextView vCompassBuyPermanentName, @NonNull TextView vCompassBuyPermanentPrice, @NonNull TextView vCompassBuyGoPayBtn) {
    this.rootView = rootView;
    this.vCompassBuyTopBar = vCompassBuyTopBar;
    this.vCompassBuyBanner = vCompassBuyBanner;
    this.vCompassBuyPanName = vCompassBuyPanName;
    this.vCompassBuyCount = vCompassBuyCount;
    this.vCompassBuySubscribeL = vCompassBuySubscribeL;
    this.vCompassBuySubscribeLabel = vCompassBuySubscribeLabel;
    this.vCompassBuySubscribeName = vCompassBuySubscribeName;
    this.vCompassBuySubscribePrice = vCompassBuySubscribePrice;
    this.vCompassBuyPermanentL = vCompassBuyPermanentL;
    this.vCompassBuyPermanentLabel = vCompassBuyPermanentLabel;
    this.vCompassBuyPermanentName = vCompassBuyPermanentName;
    this.vCompassBuyPermanentPrice = vCompassBuyPermanentPrice;
    this.vCompassBuyGoPayBtn = vCompassBuyGoPayBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBuyCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBuyCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToParent decides whether the root
    // is actually added.
    View root = inflater.inflate(R.layout.activity_new_buy_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBuyCompassBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup; if R.id.vCompassBuyPermanentL is missing, the
    // eight lookups before it have succeeded, the four after it are skipped and the exception
    // names that id.
    missingId: {
      id = R.id.vCompassBuyTopBar;
      TopBarView vCompassBuyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuyTopBar == null) {
        break missingId;
      }

      id = R.id.vCompassBuyBanner;
      Banner vCompassBuyBanner = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuyBanner == null) {
        break missingId;
      }

      id = R.id.vCompassBuyPanName;
      TextView vCompassBuyPanName = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuyPanName == null) {
        break missingId;
      }

      id = R.id.vCompassBuyCount;
      TextView vCompassBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuyCount == null) {
        break missingId;
      }

      id = R.id.vCompassBuySubscribeL;
      LinearLayout vCompassBuySubscribeL = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuySubscribeL == null) {
        break missingId;
      }

      id = R.id.vCompassBuySubscribeLabel;
      TextView vCompassBuySubscribeLabel = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuySubscribeLabel == null) {
        break missingId;
      }

      id = R.id.vCompassBuySubscribeName;
      TextView vCompassBuySubscribeName = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuySubscribeName == null) {
        break missingId;
      }

      id = R.id.vCompassBuySubscribePrice;
      TextView vCompassBuySubscribePrice = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuySubscribePrice == null) {
        break missingId;
      }

      id = R.id.vCompassBuyPermanentL;
      LinearLayout vCompassBuyPermanentL = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuyPermanentL == null) {
        break missingId;
      }

      id = R.id.vCompassBuyPermanentLabel;
      TextView vCompassBuyPermanentLabel = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuyPermanentLabel == null) {
        break missingId;
      }

      id = R.id.vCompassBuyPermanentName;
      TextView vCompassBuyPermanentName = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuyPermanentName == null) {
        break missingId;
      }

      id = R.id.vCompassBuyPermanentPrice;
      TextView vCompassBuyPermanentPrice = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuyPermanentPrice == null) {
        break missingId;
      }

      id = R.id.vCompassBuyGoPayBtn;
      TextView vCompassBuyGoPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (vCompassBuyGoPayBtn == null) {
        break missingId;
      }

      // Reached only when all 13 views were found; the cast requires the layout's root to be a
      // LinearLayout, and argument order must match the constructor's parameter list.
      return new ActivityNewBuyCompassBinding((LinearLayout) rootView, vCompassBuyTopBar, vCompassBuyBanner, vCompassBuyPanName, vCompassBuyCount, vCompassBuySubscribeL, vCompassBuySubscribeLabel, vCompassBuySubscribeName, vCompassBuySubscribePrice, vCompassBuyPermanentL, vCompassBuyPermanentLabel, vCompassBuyPermanentName, vCompassBuyPermanentPrice, vCompassBuyGoPayBtn);
    }
    // getResourceName gives the readable package:type/name of the id left behind by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
