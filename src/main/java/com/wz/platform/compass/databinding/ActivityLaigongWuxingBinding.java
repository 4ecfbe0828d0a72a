/*
 * Holds typed references into the inflated activity_laigong_wuxing tree: a TopBarView, an
 * XingGuaPanView and a confirm TextView under a LinearLayout root. Both inflate overloads end in
 * bind, which looks the three ids up in a fixed order and either builds the binding or throws,
 * naming the first id it could not find; getRoot then returns the LinearLayout for use as the
 * screen's content view.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wz.platform.compass.modules.smart.view.XingGuaPanView;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code activity_laigong_wuxing}.
 */
public final class ActivityLaigongWuxingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView LaiGongWuXingTopBar;

  @NonNull
  public final XingGuaPanView LaiGongWuXingCompassView;

  @NonNull
  public final TextView LaiGongWuXingTvConfirm;

  private ActivityLaigongWuxingBinding(@NonNull LinearLayout rootView, @NonNull TopBarView LaiGongWuXingTopBar, @NonNull XingGuaPanView LaiGongWuXingCompassView, @NonNull TextView LaiGongWuXingTvConfirm) {
    this.rootView = rootView;
    this.LaiGongWuXingTopBar = LaiGongWuXingTopBar;
    this.LaiGongWuXingCompassView = LaiGongWuXingCompassView;
    this.LaiGongWuXingTvConfirm = LaiGongWuXingTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaigongWuxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaigongWuxingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching is
    // left to the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_laigong_wuxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaigongWuxingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a break leaves this block the variable
    // names the view that failed, and lookups stop at the first miss: a missing compass view
    // leaves id at R.id.LaiGongWuXingCompassView and the confirm view is never searched.
    missingId: {
      id = R.id.LaiGongWuXingTopBar;
      TopBarView LaiGongWuXingTopBar = ViewBindings.findChildViewById(rootView, id);
      if (LaiGongWuXingTopBar == null) {
        break missingId;
      }
      id = R.id.LaiGongWuXingCompassView;
      XingGuaPanView LaiGongWuXingCompassView = ViewBindings.findChildViewById(rootView, id);
      if (LaiGongWuXingCompassView == null) {
        break missingId;
      }
      id = R.id.LaiGongWuXingTvConfirm;
      TextView LaiGongWuXingTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (LaiGongWuXingTvConfirm == null) {
        break missingId;
      }
      // Reached only when all three lookups found a view; the cast requires the layout's root to
      // be a LinearLayout.
      return new ActivityLaigongWuxingBinding((LinearLayout) rootView, LaiGongWuXingTopBar, LaiGongWuXingCompassView, LaiGongWuXingTvConfirm);
    }
    // getResourceName turns the int id into its readable package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
