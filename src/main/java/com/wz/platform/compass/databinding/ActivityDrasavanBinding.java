/*
 * Binds the activity_drasavan layout without checking that views exist. bind casts the root to
 * FrameLayout, and the constructor fills each field with rootView.findViewById. An id missing from
 * the layout leaves its field null instead of throwing, and a view whose type differs from its
 * field's type fails with ClassCastException at assignment. inflate parses the layout detached,
 * attaches it to the parent only when asked, then calls bind.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.drasavan.view.DrasaVanCameraView;
import com.wz.platform.compass.modules.smart.view.SmartCompassInfoView;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.fortunetelling.independent.base.view.CompassView;

/**
 * A view binding class for the layout file {@code activity_drasavan} (the camera compass); the fields keep the names
 * the screen uses, some of them over older ids.
 */
public final class ActivityDrasavanBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TopBarView titleBar;

  @NonNull
  public final TextView vDrasaVanFitBtn;

  @NonNull
  public final TextView vDrasaVanChangeBtn;

  @NonNull
  public final CompassView newCompassView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final SmartCompassInfoView smartTipView;

  @NonNull
  public final ImageView fangWeiImage;

  @NonNull
  public final TextView fangWeiLevelTv;

  @NonNull
  public final TextView fenvoVelBtn;

  @NonNull
  public final RecyclerView yiJiRecyclerView;

  @NonNull
  public final RecyclerView compassRecyclerView;

  @NonNull
  public final TextView yiJiPayBtn;

  @NonNull
  public final TextView compassAnalysisBtn;

  @NonNull
  public final TextView yiJiAnalysisBtn;

  @NonNull
  public final SwitchCompat fitDetailSwitch;

  @NonNull
  public final TextView fitDetailView;

  @NonNull
  public final TextView fangWeiNameTv;

  @NonNull
  public final TextView fangWeiLuckTv;

  @NonNull
  public final LinearLayout fitPaidLayout;

  @NonNull
  public final LinearLayout fitLockLayout;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final LinearLayout changeAnalysisLayout;

  @NonNull
  public final LinearLayout fitLayout;

  @NonNull
  public final DrasaVanCameraView cameraView;

  @NonNull
  public final LinearLayout detailTagLayout;

  /**
   * All lookups happen here, once, in field order; View.findViewById also matches the root itself,
   * unlike the ViewBindings.findChildViewById used by the other binders.
   */
  private ActivityDrasavanBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.titleBar = rootView.findViewById(R.id.titleBar);
    this.vDrasaVanFitBtn = rootView.findViewById(R.id.vDrasaVanFitBtn);
    this.vDrasaVanChangeBtn = rootView.findViewById(R.id.vDrasaVanChangeBtn);
    this.newCompassView = rootView.findViewById(R.id.newCompassView);
    this.bottomPanel = rootView.findViewById(R.id.bottomPanel);
    this.smartTipView = rootView.findViewById(R.id.smartTipView);
    // When an id in the layout changes, only the R.id reference on the matching line needs to
    // follow; the field name stays the one the screen uses.
    this.fangWeiImage = rootView.findViewById(R.id.fslp_drasavan_image);
    this.fangWeiLevelTv = rootView.findViewById(R.id.fslp_drasavan_degree_tv);
    // fenvoVelBtn is a TextView field, so the view with id vYouHuaFenvoVelIv must be a TextView or
    // a subclass, or construction throws.
    this.fenvoVelBtn = rootView.findViewById(R.id.vYouHuaFenvoVelIv);
    this.yiJiRecyclerView = rootView.findViewById(R.id.yiJiRecyclerView);
    this.compassRecyclerView = rootView.findViewById(R.id.compassRecyclerView);
    this.yiJiPayBtn = rootView.findViewById(R.id.vDrasaVanYiJiPayBtn);
    this.compassAnalysisBtn = rootView.findViewById(R.id.vCompassAnalysisNow);
    this.yiJiAnalysisBtn = rootView.findViewById(R.id.vYiJiAnalysisNow);
    this.fitDetailSwitch = rootView.findViewById(R.id.fitDetailSwitch);
    this.fitDetailView = rootView.findViewById(R.id.fitDetailView);
    this.fangWeiNameTv = rootView.findViewById(R.id.fangWeiNameTv);
    this.fangWeiLuckTv = rootView.findViewById(R.id.fangWeiLuckTv);
    this.fitPaidLayout = rootView.findViewById(R.id.fitPaidLayout);
    this.fitLockLayout = rootView.findViewById(R.id.fitLockLayout);
    this.changeLayout = rootView.findViewById(R.id.changeLayout);
    this.changeAnalysisLayout = rootView.findViewById(R.id.changeAnalysisLayout);
    this.fitLayout = rootView.findViewById(R.id.fitLayout);
    // cameraView must be a DrasaVanCameraView, and newCompassView above a CompassView, for these
    // assignments to succeed.
    this.cameraView = rootView.findViewById(R.id.cameraView);
    this.detailTagLayout = rootView.findViewById(R.id.detailTagLayout);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrasavanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrasavanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root the layout's FrameLayout; the addView below then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_drasavan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrasavanBinding bind(@NonNull View rootView) {
    // Only the root's type is checked here; the constructor does the lookups, and a root that is
    // not a FrameLayout throws ClassCastException.
    return new ActivityDrasavanBinding((FrameLayout) rootView);
  }
}
