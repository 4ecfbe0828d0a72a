package com.wz.platform.belnetor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wz.platform.belnetor.R;
import oms.mmc.fastlist.view.TopBarView;

public final class AlcActivityZeriMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView secondTab;

  private AlcActivityZeriMainBinding(@NonNull LinearLayout rootView, @NonNull TopBarView topBar, @NonNull TextView firstTab, @NonNull TextView secondTab) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlcActivityZeriMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlcActivityZeriMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alc_activity_zeri_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlcActivityZeriMainBinding bind(@NonNull View rootView) {
    return new AlcActivityZeriMainBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.alc_zeri_main_top_bar),
        rootView.findViewById(R.id.alc_zeri_main_first_tab),
        rootView.findViewById(R.id.alc_zeri_main_second_tab));
  }
}
