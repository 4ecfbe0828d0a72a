/*
 * Binds the fragment_lijichi_result layout, a LinearLayout root with six required views: a
 * TopBarView, an ImageView, a CompassView, two TextViews named for saving a record and for layout
 * optimization, and a RecyclerView. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks each view by id in declaration order and then builds the instance. A missing
 * view ends binding with an exception naming its id, so a layout edit that drops any of these
 * views fails at bind, not later at first use.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.wz.platform.common.view.CompassView;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code fragment_lijichi_result}.
 */
public final class FragmentLijichiResultBinding implements ViewBinding {

  /**
   * The inflated root, returned by getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView titleBar;

  @NonNull
  public final ImageView ivResultImage;

  @NonNull
  public final CompassView compassView;

  @NonNull
  public final TextView vLiJiChiSaveRecord;

  @NonNull
  public final TextView vLiJiChiJiaJvLayoutOptimization;

  @NonNull
  public final RecyclerView rvCompassList;

  /**
   * Private, so every instance has passed bind's six null checks.
   */
  private FragmentLijichiResultBinding(@NonNull LinearLayout rootView, @NonNull TopBarView titleBar, @NonNull ImageView ivResultImage, @NonNull CompassView compassView, @NonNull TextView vLiJiChiSaveRecord, @NonNull TextView vLiJiChiJiaJvLayoutOptimization, @NonNull RecyclerView rvCompassList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivResultImage = ivResultImage;
    this.compassView = compassView;
    this.vLiJiChiSaveRecord = vLiJiChiSaveRecord;
    this.vLiJiChiJiaJvLayoutOptimization = vLiJiChiJiaJvLayoutOptimization;
    this.rvCompassList = rvCompassList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLijichiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLijichiResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching never happens inside the inflater; parent only supplies layout params, and the
    // branch below attaches when asked.
    View root = inflater.inflate(R.layout.fragment_lijichi_result, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLijichiResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run titleBar, ivResultImage, compassView, vLiJiChiSaveRecord,
      // vLiJiChiJiaJvLayoutOptimization, rvCompassList; when several views are absent, only the
      // first in this order is reported.
      id = R.id.titleBar;
      TopBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.ivResultImage;
      ImageView ivResultImage = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImage == null) {
        break missingId;
      }
      id = R.id.compassView;
      CompassView compassView = ViewBindings.findChildViewById(rootView, id);
      if (compassView == null) {
        break missingId;
      }
      id = R.id.vLiJiChiSaveRecord;
      TextView vLiJiChiSaveRecord = ViewBindings.findChildViewById(rootView, id);
      if (vLiJiChiSaveRecord == null) {
        break missingId;
      }
      id = R.id.vLiJiChiJiaJvLayoutOptimization;
      TextView vLiJiChiJiaJvLayoutOptimization = ViewBindings.findChildViewById(rootView, id);
      if (vLiJiChiJiaJvLayoutOptimization == null) {
        break missingId;
      }
      id = R.id.rvCompassList;
      RecyclerView rvCompassList = ViewBindings.findChildViewById(rootView, id);
      if (rvCompassList == null) {
        break missingId;
      }
      // Reached only after all six lookups returned non-null; the root itself must be a
      // LinearLayout for the cast to succeed.
      return new FragmentLijichiResultBinding((LinearLayout) rootView, titleBar, ivResultImage, compassView, vLiJiChiSaveRecord, vLiJiChiJiaJvLayoutOptimization, rvCompassList);
    }
    // Maps the id still held from the failed step to its resource name, in the form
    // package:id/name, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
