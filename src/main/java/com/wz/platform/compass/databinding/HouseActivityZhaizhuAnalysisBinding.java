/*
 * Wraps the house_activity_zhaizhu_analysis layout, a FrameLayout root, and looks up its four
 * views once in the private constructor. inflate attaches by hand when asked, so bind always
 * receives the layout's root; bind only casts and constructs, with no check that the ids exist.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.drasavan.view.DrasaVanCameraView;

/**
 * A view binding class for the layout file {@code house_activity_zhaizhu_analysis}: the 宅主分析 page (the camera's
 * preview under the analysis web page, and the mask with its start button).
 */
public final class HouseActivityZhaizhuAnalysisBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrasaVanCameraView cameraView;

  @NonNull
  public final FrameLayout vWebLayout;

  @NonNull
  public final LinearLayout vAnalysisMask;

  @NonNull
  public final TextView vAnalysisBtn;

  private HouseActivityZhaizhuAnalysisBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Found like any other view; this lookup does not start or configure the camera view.
    this.cameraView = rootView.findViewById(R.id.cameraView);
    this.vWebLayout = rootView.findViewById(R.id.vWebLayout);
    this.vAnalysisMask = rootView.findViewById(R.id.vAnalysisMask);
    this.vAnalysisBtn = rootView.findViewById(R.id.vAnalysisBtn);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseActivityZhaizhuAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseActivityZhaizhuAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params and for addView; with attachToParent true it must not
    // be null.
    View root = inflater.inflate(R.layout.house_activity_zhaizhu_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseActivityZhaizhuAnalysisBinding bind(@NonNull View rootView) {
    // The cast assumes a FrameLayout root; any other root class throws ClassCastException here.
    return new HouseActivityZhaizhuAnalysisBinding((FrameLayout) rootView);
  }
}
