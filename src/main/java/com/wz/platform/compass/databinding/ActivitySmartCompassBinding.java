/*
 * Binds activity_smart_compass, a FrameLayout root, to 30 views: a title bar, background image, an
 * InterceptScrollView container, a CompassView with an anchor view, a normal control row and a
 * full-screen control row, a SmartCompassInfoView, a paid-extra row and two RecyclerViews. Unlike
 * the other bindings here, bind performs no id checks: the constructor fills every field with
 * plain findViewById, so a missing id leaves that field null instead of throwing. inflate and bind
 * both end in that constructor, and callers then use the fields directly.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.modules.smart.view.InterceptScrollView;
import com.wz.platform.compass.modules.smart.view.SmartCompassInfoView;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.fortunetelling.independent.base.view.CompassView;

import com.wz.platform.compass.R;

/**
 * The view binding of {@code activity_smart_compass}, the smart compass page (SmartCompassFragment).
 */
public final class ActivitySmartCompassBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TopBarView titleBar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final InterceptScrollView layoutContainer;

  @NonNull
  public final CompassView compassView;

  /**
   * Typed as plain View, found under R.id.compassAnchor; only View methods apply without a cast.
   */
  @NonNull
  public final View compassAnchor;

  @NonNull
  public final LinearLayout layoutNormal;

  /**
   * The controls under layoutNormal are separate views from their counterparts under
   * layoutFullScreen, so state such as lock or line mode has to be applied to both sets by the
   * caller.
   */
  @NonNull
  public final TextView btnZoomIn;

  @NonNull
  public final TextView btnZoomOut;

  /**
   * The normal row has two TextViews for lock and unlock, while the full-screen row has a single
   * ImageView, ivLockFull, for the same pair.
   */
  @NonNull
  public final TextView btnLock;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final TextView btnLine;

  @NonNull
  public final TextView btnScreenshot;

  @NonNull
  public final TextView btnFullScreen;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LinearLayout layoutFullScreen;

  @NonNull
  public final TextView btnZoomInFull;

  @NonNull
  public final TextView btnZoomOutFull;

  @NonNull
  public final ImageView ivLockFull;

  @NonNull
  public final TextView btnLineFull;

  @NonNull
  public final TextView btnScreenshotFull;

  @NonNull
  public final TextView btnMyCompassFull;

  @NonNull
  public final TextView btnMiniTip;

  @NonNull
  public final ImageView ivModeFull;

  @NonNull
  public final TextView btnExitFullScreen;

  /**
   * Held as a SmartCompassInfoView; the view under R.id.degreeView must be that class or the
   * assignment in the constructor throws ClassCastException.
   */
  @NonNull
  public final SmartCompassInfoView degreeView;

  @NonNull
  public final LinearLayout layoutPaidExtra;

  @NonNull
  public final TextView btnMyCompass;

  @NonNull
  public final TextView btnTip;

  @NonNull
  public final RecyclerView rvCompassList;

  @NonNull
  public final RecyclerView rvBcPage;

  /**
   * findViewById checks the root and then its descendants and returns the first match, so a
   * repeated id binds only the first view it meets, and an absent id stores null in that field.
   */
  private ActivitySmartCompassBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.titleBar = rootView.findViewById(R.id.titleBar);
    this.ivBackground = rootView.findViewById(R.id.ivBackground);
    this.layoutContainer = rootView.findViewById(R.id.layoutContainer);
    this.compassView = rootView.findViewById(R.id.compassView);
    this.compassAnchor = rootView.findViewById(R.id.compassAnchor);
    this.layoutNormal = rootView.findViewById(R.id.layoutNormal);
    this.btnZoomIn = rootView.findViewById(R.id.btnZoomIn);
    this.btnZoomOut = rootView.findViewById(R.id.btnZoomOut);
    this.btnLock = rootView.findViewById(R.id.btnLock);
    this.btnUnlock = rootView.findViewById(R.id.btnUnlock);
    this.btnLine = rootView.findViewById(R.id.btnLine);
    this.btnScreenshot = rootView.findViewById(R.id.btnScreenshot);
    this.btnFullScreen = rootView.findViewById(R.id.btnFullScreen);
    this.ivMode = rootView.findViewById(R.id.ivMode);
    this.layoutFullScreen = rootView.findViewById(R.id.layoutFullScreen);
    this.btnZoomInFull = rootView.findViewById(R.id.btnZoomInFull);
    this.btnZoomOutFull = rootView.findViewById(R.id.btnZoomOutFull);
    this.ivLockFull = rootView.findViewById(R.id.ivLockFull);
    this.btnLineFull = rootView.findViewById(R.id.btnLineFull);
    this.btnScreenshotFull = rootView.findViewById(R.id.btnScreenshotFull);
    this.btnMyCompassFull = rootView.findViewById(R.id.btnMyCompassFull);
    this.btnMiniTip = rootView.findViewById(R.id.btnMiniTip);
    this.ivModeFull = rootView.findViewById(R.id.ivModeFull);
    this.btnExitFullScreen = rootView.findViewById(R.id.btnExitFullScreen);
    this.degreeView = rootView.findViewById(R.id.degreeView);
    this.layoutPaidExtra = rootView.findViewById(R.id.layoutPaidExtra);
    this.btnMyCompass = rootView.findViewById(R.id.btnMyCompass);
    this.btnTip = rootView.findViewById(R.id.btnTip);
    this.rvCompassList = rootView.findViewById(R.id.rvCompassList);
    this.rvBcPage = rootView.findViewById(R.id.rvBcPage);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root; adding the root to it happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartCompassBinding bind(@NonNull View rootView) {
    // The only precondition is that rootView is a FrameLayout; any other root throws
    // ClassCastException here, before any view lookup.
    return new ActivitySmartCompassBinding((FrameLayout) rootView);
  }
}
