/*
 * Gives typed access to the controls of the chart settings' common page, each looked up by id once
 * when the binding is built. The inflate overloads inflate fragment_pan_setting_common and hand
 * the root to the private constructor, which fills all twenty-two view fields in one pass. The
 * binding adds no listeners and keeps no state beyond these references, so reading and applying
 * the settings is up to the code that owns it.
 */
package com.wz.platform.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velviria.elrevan.professionalpanlib.view.other.PanCommonSwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.bazi.R;

/**
 * A view binding class for the layout file {@code fragment_pan_setting_common}: the chart settings' common page (the preview,
 * the sort choices, the switches, the age mode and reset).
 */
public final class FragmentPanSettingCommonBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * Each of the two page-order choices is two TextViews, the choice and its label, looked up under
   * separate ids.
   */
  @NonNull
  public final TextView PanSettingPanMianSiZhuLiuNian;

  @NonNull
  public final TextView PanSettingPanMianSiZhuLiuNianLabel;

  @NonNull
  public final TextView PanSettingPanMianLiuNianSiZhu;

  @NonNull
  public final TextView PanSettingPanMianLiuNianSiZhuLabel;

  /**
   * The pillar order and the 流 order each have two TextView choices, with no separate label views.
   */
  @NonNull
  public final TextView PanSettingSiZhuYMDH;

  @NonNull
  public final TextView PanSettingSiZhuHDMY;

  @NonNull
  public final TextView PanSettingLiuNianDayunYearMonth;

  @NonNull
  public final TextView PanSettingLiuNianMonthYearDayun;

  /**
   * Nine switches, all of the library's PanCommonSwitchCompat type; their checked state is neither
   * read nor set here.
   */
  @NonNull
  public final PanCommonSwitchCompat PanSettingSwitchSiZhuColor;

  @NonNull
  public final PanCommonSwitchCompat PanSettingSwitchZangGanColor;

  @NonNull
  public final PanCommonSwitchCompat PanSettingSwitchDayunLiunianColor;

  @NonNull
  public final PanCommonSwitchCompat PanSettingSwitchYinGanItalic;

  @NonNull
  public final PanCommonSwitchCompat PanSettingSwitchGoXiPan;

  @NonNull
  public final PanCommonSwitchCompat PanSettingSwitchWanZiNextDay;

  @NonNull
  public final PanCommonSwitchCompat PanSettingSwitchClickDialog;

  @NonNull
  public final PanCommonSwitchCompat PanSettingSwitchLiunianPanGanzhiColor;

  @NonNull
  public final PanCommonSwitchCompat PanSettingSwitchDayunPanGanzhiColor;

  /**
   * The age choice is a RadioGroup plus its two RadioButtons, each button looked up from the root
   * on its own rather than through the group.
   */
  @NonNull
  public final RadioGroup PanSettingRgAge;

  @NonNull
  public final RadioButton PanSettingRbSuSui;

  @NonNull
  public final RadioButton PanSettingRbXuSui;

  @NonNull
  public final RelativeLayout PanSettingRlReset;

  /**
   * The preview sits in this FrameLayout; only the container is typed here.
   */
  @NonNull
  public final FrameLayout PanSettingPaiPanContainer;

  /**
   * Runs every lookup once against the inflated root; the fields are final, so a view put into the
   * tree later is not picked up.
   */
  private FragmentPanSettingCommonBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.PanSettingPanMianSiZhuLiuNian = rootView.findViewById(R.id.PanSettingPanMianSiZhuLiuNian);
    this.PanSettingPanMianSiZhuLiuNianLabel = rootView.findViewById(R.id.PanSettingPanMianSiZhuLiuNianLabel);
    this.PanSettingPanMianLiuNianSiZhu = rootView.findViewById(R.id.PanSettingPanMianLiuNianSiZhu);
    this.PanSettingPanMianLiuNianSiZhuLabel = rootView.findViewById(R.id.PanSettingPanMianLiuNianSiZhuLabel);
    this.PanSettingSiZhuYMDH = rootView.findViewById(R.id.PanSettingSiZhuYMDH);
    this.PanSettingSiZhuHDMY = rootView.findViewById(R.id.PanSettingSiZhuHDMY);
    this.PanSettingLiuNianDayunYearMonth = rootView.findViewById(R.id.PanSettingLiuNianDayunYearMonth);
    this.PanSettingLiuNianMonthYearDayun = rootView.findViewById(R.id.PanSettingLiuNianMonthYearDayun);
    this.PanSettingSwitchSiZhuColor = rootView.findViewById(R.id.PanSettingSwitchSiZhuColor);
    this.PanSettingSwitchZangGanColor = rootView.findViewById(R.id.PanSettingSwitchZangGanColor);
    this.PanSettingSwitchDayunLiunianColor = rootView.findViewById(R.id.PanSettingSwitchDayunLiunianColor);
    this.PanSettingSwitchYinGanItalic = rootView.findViewById(R.id.PanSettingSwitchYinGanItalic);
    this.PanSettingSwitchGoXiPan = rootView.findViewById(R.id.PanSettingSwitchGoXiPan);
    this.PanSettingSwitchWanZiNextDay = rootView.findViewById(R.id.PanSettingSwitchWanZiNextDay);
    this.PanSettingSwitchClickDialog = rootView.findViewById(R.id.PanSettingSwitchClickDialog);
    this.PanSettingSwitchLiunianPanGanzhiColor = rootView.findViewById(R.id.PanSettingSwitchLiunianPanGanzhiColor);
    this.PanSettingSwitchDayunPanGanzhiColor = rootView.findViewById(R.id.PanSettingSwitchDayunPanGanzhiColor);
    this.PanSettingRgAge = rootView.findViewById(R.id.PanSettingRgAge);
    this.PanSettingRbSuSui = rootView.findViewById(R.id.PanSettingRbSuSui);
    this.PanSettingRbXuSui = rootView.findViewById(R.id.PanSettingRbXuSui);
    this.PanSettingRlReset = rootView.findViewById(R.id.PanSettingRlReset);
    this.PanSettingPaiPanContainer = rootView.findViewById(R.id.PanSettingPaiPanContainer);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanSettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanSettingCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout parameters from it;
    // addView then attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_pan_setting_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentPanSettingCommonBinding(root);
  }
}
