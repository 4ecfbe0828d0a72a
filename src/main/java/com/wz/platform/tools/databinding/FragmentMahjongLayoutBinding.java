package com.wz.platform.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.tools.R;

import oms.mmc.fastlist.view.TopBarView;

/**
 * A view binding class for the layout file {@code fragment_mahjong_layout}.
 */
public final class FragmentMahjongLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView titleBar;

  @NonNull
  public final LockLayout lockLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout compassContainer;

  @NonNull
  public final RadioGroup tableRadioGroup;

  @NonNull
  public final RadioButton mobileMahjongRdb;

  @NonNull
  public final RadioButton mobileDaPaiRdb;

  @NonNull
  public final TextView alcDorrorelWelcomeCaishenL;

  private FragmentMahjongLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleBar = rootView.findViewById(R.id.titleBar);
    this.lockLayout = new LockLayout(rootView.findViewById(R.id.lockContainer));
    this.contentLayout = rootView.findViewById(R.id.contentLayout);
    this.compassContainer = rootView.findViewById(R.id.compassContainer);
    this.tableRadioGroup = rootView.findViewById(R.id.tableRadioGroup);
    this.mobileMahjongRdb = rootView.findViewById(R.id.mobileMahjongRdb);
    this.mobileDaPaiRdb = rootView.findViewById(R.id.mobileDaPaiRdb);
    this.alcDorrorelWelcomeCaishenL = rootView.findViewById(R.id.alcDorrorelWelcomeCaishenL);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMahjongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMahjongLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mahjong_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMahjongLayoutBinding bind(@NonNull View rootView) {
    return new FragmentMahjongLayoutBinding((LinearLayout) rootView);
  }

  /** The included lock layout: its container and its unlock button. */
  public static final class LockLayout {
    @NonNull
    public final LinearLayout lockContainer;

    @NonNull
    public final TextView unlockButton;

    LockLayout(@NonNull LinearLayout lockContainer) {
      this.lockContainer = lockContainer;
      this.unlockButton = lockContainer.findViewById(R.id.unlockButton);
    }
  }
}
