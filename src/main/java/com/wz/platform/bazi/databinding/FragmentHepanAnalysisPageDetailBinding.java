/*
 * Binds the views of one 合婚 analysis tab after inflation: the inflate methods build the view tree
 * and pass its root to the private constructor, which looks up each view by id once and keeps it
 * in a public field. Only lookups happen here; filling the sections, the pay bar and its tip is
 * left to whoever holds the binding.
 */
package com.wz.platform.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.bazi.R;

/**
 * A view binding class for the layout file {@code fragment_hepan_analysis_page_detail}: one 合婚 analysis tab (the sections' container, the bottom pay bar and its tip).
 */
public final class FragmentHepanAnalysisPageDetailBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView bottomPayTipText;

  @NonNull
  public final View TelsaTraResultAnalysisFlBottomPayView;

  private FragmentHepanAnalysisPageDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.contentContainer = rootView.findViewById(R.id.contentContainer);
    this.bottomPayTipText = rootView.findViewById(R.id.bottomPayTipText);
    this.TelsaTraResultAnalysisFlBottomPayView = rootView.findViewById(R.id.TelsaTraResultAnalysisFlBottomPayView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHepanAnalysisPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHepanAnalysisPageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_hepan_analysis_page_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentHepanAnalysisPageDetailBinding(root);
  }
}
