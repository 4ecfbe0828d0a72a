/*
 * Wraps a FrameLayout-rooted layout holding a Banner and a RectangleIndicator from the
 * com.youth.banner library, each looked up once by id in bind. The two views are returned
 * unconnected: no adapter, indicator link or data is set here.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_bounty_home_banner}
 */
public final class ItemBountyHomeBannerBinding implements ViewBinding {
  /**
   * This root is a FrameLayout rather than a LinearLayout, so getRoot and the cast in bind use
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  private ItemBountyHomeBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner, @NonNull RectangleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBountyHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout parameters. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bounty_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyHomeBannerBinding bind(@NonNull View rootView) {
    // The view under each id must match the declared Banner or RectangleIndicator type, otherwise
    // the assignment throws ClassCastException.
    Banner banner = rootView.findViewById(R.id.banner);
    RectangleIndicator indicator = rootView.findViewById(R.id.indicator);
    // Fails with ClassCastException unless rootView is a FrameLayout.
    return new ItemBountyHomeBannerBinding((FrameLayout) rootView, banner, indicator);
  }
}
