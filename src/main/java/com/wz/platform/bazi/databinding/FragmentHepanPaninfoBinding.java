/*
 * Holds the views of the 合盘/合婚 chart page, found by id once after inflation: two HePanUserPanView
 * charts, the LinearLayout of compared lines, the top bar and the analysis button. The inflate
 * overloads create the tree and the private constructor does the lookups, so every field is set
 * before a caller gets the binding; filling the charts and lines and handling taps is up to that
 * caller.
 */
package com.wz.platform.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wz.platform.bazi.view.HePanUserPanView;
import oms.mmc.fastlist.view.TopBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.bazi.R;

/**
 * A view binding class for the layout file {@code fragment_hepan_paninfo}: the 合盘/合婚 chart page (top bar, the two people's charts, the compared lines, the 合婚 analysis button).
 */
public final class FragmentHepanPaninfoBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final HePanUserPanView c;

  @NonNull
  public final HePanUserPanView d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final TopBarView f;

  @NonNull
  public final TextView g;

  private FragmentHepanPaninfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Field c takes the view with id HePanPanInfoUserTwo and d the one with HePanPanInfoUserOne,
    // so the field order runs opposite to the users' numbering.
    this.c = rootView.findViewById(R.id.HePanPanInfoUserTwo);
    this.d = rootView.findViewById(R.id.HePanPanInfoUserOne);
    this.e = rootView.findViewById(R.id.HePanPanInfoLines);
    this.f = rootView.findViewById(R.id.HePanPanInfoTopBar);
    this.g = rootView.findViewById(R.id.HePanPanInfoAnalysisBtn);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHepanPaninfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHepanPaninfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hepan_paninfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentHepanPaninfoBinding(root);
  }
}
