/*
 * Shows a direction compass that marks one of five auspicious positions for the day, and gates
 * every position but the first behind an unlock check. The heading flows from the sensor manager
 * through updateDegree into the compass view and two labels: a 24-way hour name and an 8-way
 * direction name. The radio group and taps on compass positions both pick a position index from 0
 * to 4, shown as inline analysis text or as a dialog titled with the almanac's direction. The vip
 * flag is read in onViewCreated and re-read by the unlock broadcast receiver; requireVip and
 * updateLockVisibility both depend on it. A locked user who picks a gated position is sent to the
 * purchase screen, and the host activity is finished.
 */
package com.velviria.ziweidoushu.caiweiluopan.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.lorneto.caishen.manager.YingCaiShenManager;
import com.talvavan.pay.model.PayOrderModel;
import com.velviria.ziweidoushu.caiweiluopan.R;
import com.velviria.ziweidoushu.caiweiluopan.activity.BuyDorroRelActivity;
import com.wz.platform.common.bean.AlmanacData;
import com.wz.platform.belnetor.ui.fragment.AlcBaseFragment;
import com.wz.platform.compass.ui.dialog.DorroRelCorrectDialog;
import com.velviria.ziweidoushu.caiweiluopan.utils.BelneTorCompassSensorManager;
import com.velviria.ziweidoushu.caiweiluopan.view.PositionCompassView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Calendar;

import kotlin.Unit;

import common.PageMarker;

import almanac.AlmanacCalculator;
import helper.UnlockHelper;
import helper.PrefsHelper;

import oms.mmc.lib_highlight.HighLightView;

import org.json.JSONObject;

import config.ApiClient;

import pay.ui.PayResultListener;

import oms.mmc.util.BroadcastHelper;
import oms.mmc.util.FyLogger;
import oms.mmc.util.UiUtils;

public class CaiWeiCompassFragment extends AlcBaseFragment implements View.OnClickListener, PayResultListener, PageMarker {

    public PositionCompassView compassView = null;
    public RadioGroup optionGroup = null;
    public AlmanacData almanacData = null;
    /**
     * Indexed 0..23 by updateHourText, so the array needs 24 entries.
     */
    public String[] hourNames = null;
    /**
     * Indexed 0..7 by updateDirectionText.
     */
    public String[] directionNames = null;
    public TextView directionText = null;
    public TextView directionDegreeText = null;
    public TextView analysisText = null;

    /**
     * Last heading actually applied; updateDegree compares new readings against it, not against
     * the previous raw reading.
     */
    public float currentDegree = 0;
    public Calendar calendar = null;

    public Button enterButton;
    public LinearLayout lockCover;

    public boolean vip;
    /**
     * Static, so it keeps its value across fragment instances for the life of the process.
     */
    public static boolean guideShown;


    public UnlockBro unlockReceiver;
    public UnlockHelper memberHelper;
    public BelneTorCompassSensorManager sensorManager;
    public YingCaiShenManager caiShenManager;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alc_activity_dorrorel, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // This checks the helper's live state, while requireVip checks the cached vip flag.
        if (v == enterButton) {
            if (!memberHelper.isUnlocked()) {
                requireVip();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is skipped when there is no activity, so unregistering can throw; the error
        // is only logged.
        try {
            this.getContext().unregisterReceiver(unlockReceiver);
        } catch (Exception e) {
            FyLogger.log("errorLog", "reason:" + e.getLocalizedMessage());
        }
    }

    /**
     * Fires on the order-sync action set in registerUnlockReceiver. It rebuilds the helper,
     * refreshes vip and the lock cover, but does not re-apply the selected position.
     */
    public class UnlockBro extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            memberHelper = new UnlockHelper();
            vip = memberHelper.isUnlocked();
            updateLockVisibility();
        }
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        memberHelper = new UnlockHelper();
        vip = memberHelper.isUnlocked();
        caiShenManager = new YingCaiShenManager(getActivity());

        TextView valueView = v.findViewById(R.id.alc_dorrorel_value);
        TextView welcomeView = v.findViewById(R.id.alc_dorrorel_tv_welcome_caishen);
        ImageView welcomeIcon = v.findViewById(R.id.alc_dorrorel_welcome_caoshen_icon);
        SVGAImageView animator = v.findViewById(R.id.alc_dorrorel_animator);
        // When loading completes, the callback checks the 财 option, which runs selectPosition and
        // so the unlock gate.
        caiShenManager.bindViews(valueView, welcomeView, welcomeIcon, animator)
                .setCompleteCallback(this::checkCaiRadio)
                .loadCaiShenValue();



        registerUnlockReceiver();
        calendar = Calendar.getInstance();
        if (getActivity() != null && getActivity().getIntent() != null) {
            long time = getActivity().getIntent().getLongExtra("ext_data", 0);
            calendar.setTimeInMillis(time);
        }
        hourNames = getResources().getStringArray(R.array.alc_dorrorel_fangwei);
        directionNames = getResources().getStringArray(R.array.alc_dorrorel_fangxiang);
        directionText = findView(R.id.alc_dorrorel_fangwei);
        directionDegreeText = findView(R.id.alc_dorrorel_fangxiang);

        enterButton = findView(R.id.alc_compass_btn_enter);
        lockCover = findView(R.id.alc_dorrorel_lock_cover);
        enterButton.setOnClickListener(this);

        analysisText = findView(R.id.alc_dorrorel_fangwei_analysis);

        compassView = findView(R.id.alc_dorrorel_compass);
        optionGroup = UiUtils.findView(getActivity(), R.id.alc_dorrorel_item_opt_layout);

        ComponentActivity activity = getActivity();
        if (activity != null) {
            sensorManager = new BelneTorCompassSensorManager(activity);
            sensorManager.addTiltListener((degree, values) -> onSensorUpdate(degree, values));
            // The sensor manager follows the activity's lifecycle, not the fragment's.
            activity.getLifecycle().addObserver(sensorManager);
        }
        compassView.setOnBitmapClickListener(this::onBitmapClick);
        optionGroup.setOnCheckedChangeListener(this::onOptionChecked);
        int defaultCheckId = isVip() ? R.id.alc_dorrorel_cai_rb : R.id.alc_dorrorel_yangui_rb;
        // Checking fires onOptionChecked and therefore selectPosition. Defaulting locked users to
        // 阳贵 (index 0) keeps them from being sent straight to the purchase screen.
        optionGroup.check(defaultCheckId);

        // With key_dorrorel set, the highlight guide is shown. Otherwise the correction dialog
        // appears when key_correct is set, or when an earlier instance already showed it and
        // "no_more" is not stored.
        if (PrefsHelper.getFlag(getActivity(), "key_dorrorel")) {
            // The 500 ms delay lets the layout settle so the anchor view has a position.
            getActivity().getWindow().getDecorView().postDelayed(this::showGuide, 500);
        } else {
            if (PrefsHelper.getFlag(getActivity(), "key_correct") || (guideShown && !PrefsHelper.getPreferences(getActivity(), "dorrorel").getBoolean("no_more", false))) {
                guideShown = true;
                showGuideDelayed();
            }
        }

        calendar = Calendar.getInstance();
        almanacData = AlmanacCalculator.calculate(getActivity(), calendar);

        try {
            // The config value is a JSON object whose "caiweiluopan" field replaces the button
            // text. An empty or invalid value throws and is caught below.
            String fslp_price = ApiClient.getInstance().getString("fslp_price", "");
            JSONObject jsonObject = new JSONObject(fslp_price);
            String caiweiluopan = jsonObject.getString("caiweiluopan");
            if (!caiweiluopan.isEmpty()) {
                enterButton.setText(caiweiluopan);
            }
        } catch (Exception e) {
            if (e.getLocalizedMessage() == null) return;
            FyLogger.log("errorLog", "解析价格出错,原因：" + e.getLocalizedMessage());

        }
        updateLockVisibility();
    }

    /**
     * Returns Unit so the method can serve as a Kotlin function-typed callback; the next two
     * methods do the same.
     */
    private Unit checkCaiRadio() {
        optionGroup.check(R.id.alc_dorrorel_cai_rb);
        return Unit.INSTANCE;
    }

    private Unit onSensorUpdate(Float degree, double[] values) {
        updateDegree(degree, values);
        return Unit.INSTANCE;
    }

    private Unit onBitmapClick(Integer position) {
        showDirectionAnalysis(position);
        return Unit.INSTANCE;
    }

    private void onOptionChecked(RadioGroup group, int checkedId) {
        selectPosition(checkedId);
    }

    private void showGuide() {
        final HighLightView highLightView = new HighLightView(getActivity());
        ImageView tipIcon = new ImageView(getActivity());
        final View positionCaiRB = findView(R.id.alc_dorrorel_yingui_rb);

        tipIcon.setImageResource(R.drawable.alc_dorrorel_guide_e_bottom);
        highLightView.setAnchor(positionCaiRB).setCancelable(true).setTipView(tipIcon).setLocation(HighLightView.LOCATIONTYPE.TOP_RIGHT)
                .setMaskType(HighLightView.MASK_TYPE.CIRCLE).setMaskPadding(10).setHighLightListener(new HighLightCallback(this)).show(getActivity());
    }

    /**
     * The id must be a valid index into the analysis array, or the lookup throws.
     */
    public final String getDirectionAnalysis(int id) {
        return getResources().getStringArray(R.array.alc_dorrorel_fangwei_analysis)[id];
    }

    /**
     * Returns true when unlocked. Otherwise it opens the purchase screen, finishes the host
     * activity and returns false, so callers should stop work.
     */
    public boolean requireVip() {
        if (!isVip()) {
            Intent intent = new Intent(getContext(), BuyDorroRelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            getActivity().finish();
            return false;
        } else {
            return true;
        }
    }

    public final Boolean isVip() {
        return vip;
    }


    /**
     * The index comes from a compass tap. Indexes 1 to 4 get their own titled direction, and 0 or
     * any other value falls to the 阳贵 title.
     */
    public final void showDirectionAnalysis(int index) {
        String analysis;
        // The analysis array (the built 财位 compass's too) lists 阳贵 first, as the compass
        // positions do.
        if (index == 0) {
            analysis = getDirectionAnalysis(0);
        } else if (index == 1) {
            analysis = getDirectionAnalysis(1);
        } else {
            analysis = getDirectionAnalysis(index);
        }
        String title;
        switch (index) {
            case 1:
                title = getString(R.string.alc_dorrorel_fangwei_yingguishen, almanacData.yinguishenfwStr);
                break;
            case 2:
                title = getString(R.string.alc_dorrorel_fangwei_xishen, almanacData.xishenfwStr);
                break;
            case 3:
                title = getString(R.string.alc_dorrorel_fangwei_shengmen, almanacData.shengmenfwStr);
                break;
            case 4:
                title = getString(R.string.alc_dorrorel_fangwei_caishen, almanacData.caishenfwStr);
                break;
            default:
                title = getString(R.string.alc_dorrorel_fangwei_yangguishen, almanacData.guishenfwStr);
        }
        showAnalysisDialog(title, analysis);
    }

    public final void selectPosition(int checkedId) {
        // For gated positions the analysis text is set before the unlock check. A locked user
        // therefore sees the text, but the compass marker is never moved before the activity is
        // left.
        analysisText.setVisibility(View.VISIBLE);
        if (checkedId == R.id.alc_dorrorel_yangui_rb) {
            analysisText.setText(getDirectionAnalysis(0));
            compassView.setPositionIndex(0);
        } else if (checkedId == R.id.alc_dorrorel_yingui_rb) {
            analysisText.setText(getDirectionAnalysis(1));
            if (!requireVip()) {
                return;
            }
            compassView.setPositionIndex(1);
        } else if (checkedId == R.id.alc_dorrorel_xi_rb) {
            analysisText.setText(getDirectionAnalysis(2));
            if (!requireVip()) {
                return;
            }
            compassView.setPositionIndex(2);
        } else if (checkedId == R.id.alc_dorrorel_shengmen_rb) {
            analysisText.setText(getDirectionAnalysis(3));
            if (!requireVip()) {
                return;
            }
            compassView.setPositionIndex(3);
        } else if (checkedId == R.id.alc_dorrorel_cai_rb) {
            analysisText.setText(getDirectionAnalysis(4));
            if (!requireVip()) {
                return;
            }
            compassView.setPositionIndex(4);
        }
    }


    public final void registerUnlockReceiver() {
        unlockReceiver = new UnlockBro();
        IntentFilter intentFilter = new IntentFilter("com.velviria.elrevan.pass.receiver.syncorder");
        if (getActivity() != null) {
            BroadcastHelper.registerReceiver(getActivity(), unlockReceiver, intentFilter);
        }
    }

    public final void updateDegree(float degree, double[] values) {
        // Changes under 1 degree are dropped, which cuts redraws from sensor jitter; slow drift
        // still builds up until it passes the threshold.
        if (Math.abs(currentDegree - degree) < 1) {
            return;
        }
        currentDegree = degree;
        compassView.setOrientation(degree, values);

        updateHourText(degree);
        updateDirectionText(degree);
    }

    public final void updateHourText(float degree) {
        // Offsetting by half a 15° sector makes each hour name cover a span centred on its own
        // multiple of 15.
        float time = (float) (degree - 7.5);
        int startDegree = (int) (time / 15);
        // The remainder is truncated, so only a remainder of 1° or more rounds up. Example: 30°
        // gives 22.5, 22.5/15 = 1, remainder 7 > 0, index 2. 23° gives 15.5, remainder 0, so the
        // index stays 1.
        if (((int) (time % 15)) > 0) {
            startDegree += 1;
        }
        // Readings near 360 wrap to 0. Example: 355° gives 347.5, which rounds up to 24 and is
        // reset to 0. A negative remainder, as at 5° (-2.5), never rounds up and stays 0.
        if (startDegree > 23 || startDegree < 0) {
            startDegree = 0;
        }
        directionText.setText(hourNames[startDegree]);
    }

    public final void updateDirectionText(float degree) {
        // Works the same way as updateHourText, with 45° sectors offset by 22.5°. Example: 90°
        // gives 67.5, index 1, remainder 22 > 0, so index 2.
        float direction = (float) (degree - 22.5);
        int startDegree = (int) (direction / 45);
        if (((int) (direction % 45)) > 0) {
            startDegree += 1;
        }
        // Example: 350° gives 327.5, which rounds up to 8 and wraps to 0.
        if (startDegree > 7) {
            startDegree = 0;
        }
        // If the array is too short the label is left unchanged. A negative index passes this
        // check and is clamped just below.
        if (directionNames == null || directionNames.length <= startDegree) {
            return;
        }
        if (startDegree < 0) {
            startDegree = 0;
        }
        directionDegreeText.setText(directionNames[startDegree] + " " + getString(R.string.alc_dorrorel_fangwei_jiaodu, String.valueOf(degree)));
    }

    public final void showAnalysisDialog(String title, String msg) {
        final Dialog dialog = new Dialog(getActivity(), R.style.OMSMMCTRANSLUCENTDialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.alc_yiji_dialog_layout,
                null);

        TextView titleView = view.findViewById(R.id.dialog_title_text);
        TextView analysisView = view.findViewById(R.id.dialog_analysis_text);

        View tuijianLayout = view.findViewById(R.id.alc_yiji_dialog_tuijian_ll);
        // The recommendation and ad sections of the shared dialog layout are not used here.
        tuijianLayout.setVisibility(View.GONE);

        View adLayout = view.findViewById(R.id.alc_almanac_jieshi_ad_layout);
        adLayout.setVisibility(View.GONE);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px display. The width is
        // set after setContentView so the window exists.
        int width = (int) (display.getWidth() * 0.8);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = width;
        window.setAttributes(attr);

        titleView.setText(title);
        analysisView.setText(msg);

        dialog.show();
    }

    public final void showGuideDelayed() {
        final View decorView = getActivity().getWindow().getDecorView();
        decorView.postDelayed(() -> {
            new DorroRelCorrectDialog(getActivity())
                    .show();
        }, 500);
    }

    public final void updateLockVisibility() {
        if (isVip()) {
            lockCover.setVisibility(View.GONE);
            // The text is set even though the button is hidden straight after; it only shows if
            // something makes the button visible again.
            enterButton.setText("新人免费咨询老师财运运势");
            enterButton.setVisibility(View.GONE);
        } else {
            lockCover.setVisibility(View.VISIBLE);
            enterButton.setVisibility(View.VISIBLE);
        }
    }

    public void onPayOrderReceived(PayOrderModel payOrderModel) {

    }

    public void onPayOrderUpdated(PayOrderModel payOrderModel) {

    }
}
