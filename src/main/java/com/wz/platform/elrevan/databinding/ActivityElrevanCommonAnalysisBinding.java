/*
 * Binds the analysis frame layout to typed fields. inflate builds the view tree, and the private
 * constructor looks up the top bar, the fragment container, the bottom bar and its button once by
 * id, so callers reach them as fields instead of repeating findViewById calls. getRoot hands back
 * the inflated root, for example for setContentView.
 */
package com.wz.platform.elrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.elrevan.R;

import oms.mmc.fastlist.view.TopBarView;

/**
 * A view binding class for the layout file {@code activity_elrevan_common_analysis}: the analysis screens' frame
 * (top bar, the content fragment's container, the bottom button bar); the ZiWei and BaZi analysis screens share it.
 */
public final class ActivityElrevanCommonAnalysisBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TopBarView ElreVanCommonTopBar;

  @NonNull
  public final FrameLayout ElreVanCommonFlContainer;

  @NonNull
  public final View ElreVanCommonBottomLayout;

  @NonNull
  public final TextView ElreVanCommonBottomBtn;

  private ActivityElrevanCommonAnalysisBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ElreVanCommonTopBar = rootView.findViewById(R.id.ElreVanCommonTopBar);
    this.ElreVanCommonFlContainer = rootView.findViewById(R.id.ElreVanCommonFlContainer);
    this.ElreVanCommonBottomLayout = rootView.findViewById(R.id.ElreVanCommonBottomLayout);
    this.ElreVanCommonBottomBtn = rootView.findViewById(R.id.ElreVanCommonBottomBtn);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElrevanCommonAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With no parent to build LayoutParams, the
    // root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElrevanCommonAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the parent builds the root's LayoutParams
    // while attaching waits for addView, which runs only when asked. parent must therefore be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_elrevan_common_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActivityElrevanCommonAnalysisBinding(root);
  }
}
