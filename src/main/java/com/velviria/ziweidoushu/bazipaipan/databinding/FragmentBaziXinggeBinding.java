package com.velviria.ziweidoushu.bazipaipan.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velviria.ziweidoushu.bazipaipan.R;

/**
 * A view binding class for the layout file {@code fragment_bazi_xingge}: the 性格 page, which binds no view.
 */
public final class FragmentBaziXinggeBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private FragmentBaziXinggeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaziXinggeBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentBaziXinggeBinding(inflater.inflate(R.layout.fragment_bazi_xingge, null, false));
  }
}
