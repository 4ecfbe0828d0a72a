/*
 * Binds the Mine settings layout: inflate turns the layout resource into a view tree, bind casts
 * its root to LinearLayout, and the private constructor looks up every named child once, so
 * callers read the fields instead of repeating findViewById.
 */
package com.wz.platform.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.elrevan.professionalpanlib.view.other.PanCommonSwitchCompat;
import com.wz.platform.home.R;

/**
 * A view binding class for the layout file {@code activity_mine_setting}: the settings rows of the Mine tab.
 */
public final class ActivityMineSettingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingMarket;

  @NonNull
  public final TextView settingPrivacy;

  @NonNull
  public final PanCommonSwitchCompat settingNotifySwitch;

  @NonNull
  public final LinearLayout settingTempContainer;

  @NonNull
  public final TextView SettingTempSetOriginPrice;

  @NonNull
  public final TextView SettingTempSetLowPrice;

  /**
   * Runs once per binding; the fields are final, so a binding always points at the children of the
   * root it was built from.
   */
  private ActivityMineSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    settingMarket = rootView.findViewById(R.id.settingMarket);
    settingPrivacy = rootView.findViewById(R.id.settingPrivacy);
    settingNotifySwitch = rootView.findViewById(R.id.settingNotifySwitch);
    settingTempContainer = rootView.findViewById(R.id.settingTempContainer);
    SettingTempSetOriginPrice = rootView.findViewById(R.id.SettingTempSetOriginPrice);
    SettingTempSetLowPrice = rootView.findViewById(R.id.SettingTempSetLowPrice);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's
    // LayoutParams from it, and adding the view is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSettingBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new ActivityMineSettingBinding((LinearLayout) rootView);
  }
}
