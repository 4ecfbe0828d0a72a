/*
 * Wraps the house_activity_analysis_desc layout, a LinearLayout root holding one RecyclerView;
 * inflate and bind both lead to the private constructor, which looks the list up once.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code house_activity_analysis_desc}: the 宅主分析 result page.
 */
public final class HouseActivityAnalysisDescBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vHouseDescRecyclerView;

  private HouseActivityAnalysisDescBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The lookup is not checked here, so bind returns without reporting anything even when the id
    // is absent.
    this.vHouseDescRecyclerView = rootView.findViewById(R.id.vHouseDescRecyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseActivityAnalysisDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseActivityAnalysisDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.house_activity_analysis_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseActivityAnalysisDescBinding bind(@NonNull View rootView) {
    return new HouseActivityAnalysisDescBinding((LinearLayout) rootView);
  }
}
