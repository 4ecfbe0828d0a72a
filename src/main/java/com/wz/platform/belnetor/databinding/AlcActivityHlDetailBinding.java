package com.wz.platform.belnetor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.view.SubscribeRecyclerView;

public final class AlcActivityHlDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SubscribeRecyclerView recyclerView;

  private AlcActivityHlDetailBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull SubscribeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlcActivityHlDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlcActivityHlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alc_activity_hl_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlcActivityHlDetailBinding bind(@NonNull View rootView) {
    return new AlcActivityHlDetailBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.alc_hldetail_tab_layout),
        rootView.findViewById(R.id.alc_hldetail_recycler_view));
  }
}
