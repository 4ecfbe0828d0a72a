/*
 * Binds the activity_dimu_jiuxing layout, whose required views are a TopBarView, a Spinner, an
 * XingGuaPanView and a confirm TextView. inflate parses the layout without attaching and adds it
 * to the parent only when asked. bind then looks up the four ids in declaration order, and the
 * first one not found aborts with a NullPointerException naming that id. Every field of the result
 * is final and non-null once construction succeeds.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.wz.platform.compass.modules.smart.view.XingGuaPanView;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code activity_dimu_jiuxing}.
 */
public final class ActivityDimuJiuxingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView DiMuJiuXingTopBar;

  @NonNull
  public final Spinner DiMuJiuXingSpinner;

  @NonNull
  public final XingGuaPanView DiMuJiuXingCompassView;

  @NonNull
  public final TextView DiMuJiuXingTvConfirm;

  private ActivityDimuJiuxingBinding(@NonNull LinearLayout rootView, @NonNull TopBarView DiMuJiuXingTopBar, @NonNull Spinner DiMuJiuXingSpinner, @NonNull XingGuaPanView DiMuJiuXingCompassView, @NonNull TextView DiMuJiuXingTvConfirm) {
    this.rootView = rootView;
    this.DiMuJiuXingTopBar = DiMuJiuXingTopBar;
    this.DiMuJiuXingSpinner = DiMuJiuXingSpinner;
    this.DiMuJiuXingCompassView = DiMuJiuXingCompassView;
    this.DiMuJiuXingTvConfirm = DiMuJiuXingTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDimuJiuxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDimuJiuxingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root the inflated LinearLayout rather than the parent, which bind needs
    // for its lookups and its cast.
    View root = inflater.inflate(R.layout.activity_dimu_jiuxing, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent; inflate(inflater)
      // never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDimuJiuxingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it still holds the failing
    // id.
    int id;
    missingId: {
      id = R.id.DiMuJiuXingTopBar;
      TopBarView DiMuJiuXingTopBar = ViewBindings.findChildViewById(rootView, id);
      if (DiMuJiuXingTopBar == null) {
        break missingId;
      }
      id = R.id.DiMuJiuXingSpinner;
      Spinner DiMuJiuXingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (DiMuJiuXingSpinner == null) {
        break missingId;
      }
      id = R.id.DiMuJiuXingCompassView;
      XingGuaPanView DiMuJiuXingCompassView = ViewBindings.findChildViewById(rootView, id);
      if (DiMuJiuXingCompassView == null) {
        break missingId;
      }
      id = R.id.DiMuJiuXingTvConfirm;
      TextView DiMuJiuXingTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (DiMuJiuXingTvConfirm == null) {
        break missingId;
      }
      // All four views were found; the root is cast to LinearLayout, so a layout with another top
      // view fails here.
      return new ActivityDimuJiuxingBinding((LinearLayout) rootView, DiMuJiuXingTopBar, DiMuJiuXingSpinner, DiMuJiuXingCompassView, DiMuJiuXingTvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
