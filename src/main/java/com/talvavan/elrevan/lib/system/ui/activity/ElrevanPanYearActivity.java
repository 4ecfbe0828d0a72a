/*
 * Shows a yearly chart for the current contact: data for the selected year is fetched through the
 * core request manager, drawn into MingPanView by a YearMingAdapter, and the year can be stepped
 * with arrow buttons or menu items. Every year change goes through switchYear, which refreshes the
 * arrows and the detail button and optionally reloads data, while a sequence counter drops stale
 * responses. The detail button opens ElrevanAnalysisYearActivity when VipChecker reports the year
 * as owned and starts a pay flow otherwise; PayVersionHelper calls onPayResult when a payment
 * ends. Back and up navigation may offer payment before leaving when the year is not owned.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import mingpan.MingPanAdapter;
import mingpan.YearMingAdapter;

import analysis.OnAnalysisListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import stat.StatKeys;

import callback.JsonCallback;

import com.talvavan.pay.LoadStateView;
import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayTypeWithVipDialog;
import com.talvavan.elrevan.lib.system.pay.dialog.YearPayDialog;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import com.talvavan.elrevan.lib.system.ui.dialog.DialogHelper;
import com.talvavan.elrevan.lib.system.ui.dialog.PayCancelRemidDialog;
import analytics.Analytics;
import com.talvavan.elrevan.lib.system.utils.AppState;

import date.DateManager;

import guide.GuideHelper;

import java.util.Calendar;
import java.util.List;

import vippay.PayLauncher;

import net.sydalor.CallbackResult;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams;
import oms.mmc.fortunetelling.independent.elrevan.util.TransitionHelper;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;
import oms.mmc.permissionshelper.PermissionsHelper;

import pay.PayController;
import com.talvavan.elrevan.lib.system.pay.PayVersionHelper;
import pay.VipChecker;

import callback.PayStateListener;

import toast.ToastUtil;

import tracker.ClickEventTracker;

import user.UserManager;

import year.YearUtils;

public class ElrevanPanYearActivity extends ElreVanBaseActionBarActivity implements View.OnClickListener, OnAnalysisListener {

    public int year;
    public int birthYear;
    public ElrevanContact contact;
    public MingPanView panView;
    public YearMingAdapter chartAdapter;
    public ElreVanDataBean dataBean;
    public View preYearFly;
    public View newYearFly;
    public View preYearBtn;
    public View nextYearBtn;
    public Button yunchengYearBtn;
    /**
     * Set when the next updateYearButton call should act on the detail request (open analysis or
     * start payment); updateYearButton clears it after acting.
     */
    public boolean pendingDetail = false;
    public View buttonLayout;
    public View containerLayout;
    /**
     * Lets back press show the exit offer only once: the first back on an unowned year calls
     * confirmExit, and later presses go straight to the default back handling.
     */
    public boolean exitWarned = false;
    public int entrance;
    public PermissionsHelper permissionHelper = new PermissionsHelper();
    // 远程请求标签
    public static final String TAG = "ElrevanPanYearActivity";
    public PayVersionHelper payVersionHelper;
    public PayController payController;
    public GuideHelper guideHelper;
    public TransitionHelper transitionHelper;
    public PayCancelRemidDialog cancelRemindDialog;
    public YearPayDialog yearPayDialog;
    public ElreVanPayTypeWithVipDialog payTypeDialog;
    public LoadStateView loadStateView;
    /**
     * Incremented by every loadLuckData call; each callback compares its captured value with this
     * field so only the newest request updates the screen.
     */
    private int requestSeq;

    /**
     * An entrance of -1 makes reportPageShow skip the page-source event.
     */
    public static Bundle createBasicArguments(int year, boolean intoDetail) {
        return createArguments(year, intoDetail, -1);
    }

    public static Bundle createArguments(int year, boolean intoDetail, int entrance) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_to_liunina_year", year);
        bundle.putBoolean("isGoDetail", intoDetail);
        bundle.putInt("function_entrance", entrance);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleAndAds();
        setContentView(R.layout.elrevan_plug_liunian_layout);
        panView = (MingPanView) findViewById(R.id.liunian_view);
        loadStateView = (LoadStateView) findViewById(R.id.statuView);

        initTransitions();
        initData(savedInstanceState);
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_PAN, StatKeys.VALUE_LIUNIAN_PAN);

        // Opening with isGoDetail runs switchYear before any data is loaded, so the year views are
        // still null and only the detail step in updateYearButton takes effect; pendingDetail is
        // cleared there, so the later switchYear from initPanView does not repeat it.
        if (contact != null && getIntent().getBooleanExtra("isGoDetail", false)) {
            pendingDetail = true;
            switchYear(year, false);
        }

        // Reads the extras directly, so the activity must be started with extras, as built by
        // createArguments.
        if (getIntent().getExtras().getBoolean("showLoginTips", false)) {
            DialogHelper.showLoginTipsDialog(getActivity());
        }

        reportPageShow();
    }

    public final void initTitleAndAds() {
        requestAds(false);
        setTitleRes(R.string.elrevan_plug_liunian_title);
    }

    public final void initTransitions() {
        transitionHelper = new TransitionHelper(this);
        transitionHelper.setEnterTransitionListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Removing the listener first makes the enter animations run once, not on every
                // later transition.
                transition.removeListener(this);
                transitionHelper.startEnterAnimation(panView).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                transitionHelper.startEnterAnimation(buttonLayout);
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }
        });
        transitionHelper.setExitTransitionListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // On exit the action bar is hidden and both the chart and the button bar animate
                // out alongside the window transition.
                transition.removeListener(this);
                getSupportActionBar().hide();
                transitionHelper.startExitAnimation(panView);
                transitionHelper.startExitAnimation(buttonLayout);
            }

            @Override
            public void onTransitionResume(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {

            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }
        });
    }

    public final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        year = b.getInt("key_to_liunina_year");
        // A missing year key reads as 0, so any value up to 1900 is replaced; for example 0
        // becomes YearUtils' default year.
        if (year <= 1900) {
            year = YearUtils.INSTANCE.getDefaultYear(this);
        }
        entrance = b.getInt("function_entrance", -1);
        contact = UserManager.getInstance().getCurrentContact();
        // Without a current contact nothing else can be built, so the screen finishes;
        // payVersionHelper then stays null, which onDestroy guards against.
        if (contact == null) {
            ToastUtil.show(this, "请选择一个用户档案");
            finish();
            return;
        }
        Calendar calendar = contact.getCalendar();
        birthYear = calendar.get(Calendar.YEAR);

        // The helper must be created and given this activity as pay listener before loadLuckData
        // and PayController, because initPayDialog hands it to YearPayDialog.
        payVersionHelper = (PayVersionHelper) getActionBarConfig().getHelper(getActivity(), "elrevan_pay_version_helper");
        payVersionHelper.onCreate(savedInstanceState);
        payVersionHelper.setPayListener(this);
        loadLuckData();

        payController = new PayController(this, new PayStateListener() {
            @Override
            public void onComplete() {
            }
        }, this);

        initPayDialog();
    }

    public final void loadLuckData() {
        // Load state 1 is shown before the request, then replaced by 2 on error, 4 when the year
        // section is present, or 3 when it is absent.
        showLoadState(1);
        String contactTime = contact.getBirthday();
        // Drops the last four characters of the stored birthday; a 12-character value sends its
        // first 8. The birthday must have at least four characters or substring throws.
        String contactTime_ = contactTime.substring(0, contactTime.length() - 4);
        String gender = contact.getGender() == 1 ? "male" : "female";

        // Captured per request: if year 2024 is loading (seq 1) and the user steps to 2025 (seq
        // 2), the late 2024 reply sees 1 != 2 and is ignored.
        final int seq = ++requestSeq;
        ElreVanCoreRequestManager.Companion.getInstanceLazy().getDoushuRequest(getActivity(),
                contact.getName(), contactTime_, gender, year, -1, "", "liuNianYunCheng", TAG)
                .execute(new JsonCallback<ElreVanDataBean>() {

                    @Override
                    public void onCacheSuccess(CallbackResult<ElreVanDataBean> response) {
                        super.onCacheSuccess(response);
                        // Cached bodies go through the same onSuccess path, so they are also
                        // subject to the sequence check.
                        onSuccess(response);
                    }

                    @Override
                    public void onError(CallbackResult<ElreVanDataBean> response) {
                        super.onError(response);
                        if (seq != requestSeq) {
                            return;
                        }
                        showLoadState(2);
                    }

                    @Override
                    public void onSuccess(CallbackResult<ElreVanDataBean> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        dataBean = response.getBody();
                        // Only a response with a non-null yearly section builds the chart;
                        // initPanView also binds the year buttons, so they exist only after the
                        // first such response.
                        if (dataBean.getData().getLiuNianYunCheng() != null) {
                            initPanView();
                            showLoadState(4);
                        } else {
                            showLoadState(3);
                        }
                    }
                });
    }

    /**
     * Called again after each pay result so the dialogs are rebuilt with the current helper and
     * controller.
     */
    public final void initPayDialog() {
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_PAY_DIALOG, YearPayDialog.class.getName());
        yearPayDialog = new YearPayDialog(this);
        yearPayDialog.setPayVersionHelper(payVersionHelper);
        yearPayDialog.setPayController(payController);
        payTypeDialog = new ElreVanPayTypeWithVipDialog(this, "liunian");
        payTypeDialog.setElreVanPayController(payController);
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    /**
     * 当支付成功后，更新相关数据。
     */
    @Override
    public void onPayResult(String key) {
        if (isFinishing()) {
            return;
        }

        // A null key means no product to check, so nothing is updated.
        if (key == null) {
            return;
        }
        Analytics.onEvent(this, "lnys_order_result", "流年运势_结果页");

        try {
            contact = UserManager.getInstance().getCurrentContact();
        } catch (Exception e) {
            StringBuilder temp = new StringBuilder();
            temp.append("e ").append(e.getMessage());
        }

        // The key picks which year to verify: liunian_detail_2019 checks the default year,
        // liunian_detail_2020 and liunian_detail_2021 check the default year plus one, and any
        // other key checks the year on screen; only the first two add an item_type to the event.
        int thisYear = year;
        Bundle bundle = new Bundle();
        if ("liunian_detail_2019".equals(key)) {
            thisYear = YearUtils.INSTANCE.getDefaultYear(this);
            bundle.putString("item_type", "1");
        } else if ("liunian_detail_2020".equals(key)) {
            thisYear = YearUtils.INSTANCE.getDefaultYear(this) + 1;
            bundle.putString("item_type", "2");
        } else if ("liunian_detail_2021".equals(key)) {
            thisYear = YearUtils.INSTANCE.getDefaultYear(this) + 1;
        }
        Analytics.onEvent(this, "V540_pay_year_luck_success", bundle);
        // Analysis opens, with tips, only once VipChecker confirms the year is owned for the
        // refreshed contact.
        boolean isSuccess = VipChecker.getInstance().hasLiuNianYear(contact, String.valueOf(thisYear));
        if (isSuccess) {
            openAnalysis(thisYear, true);
        }
        initPayDialog();
        pendingDetail = false;
    }

    public final void openAnalysis(int year, boolean showTips) {
        Activity activity = getActivity();
        Bundle bundle = ElrevanAnalysisYearActivity.createArgsWithTips(year, showTips);
        Intent intent = new Intent(activity, ElrevanAnalysisYearActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The year parameter is only used for the event; the visibility and button logic read the year
     * field, so callers update that field first.
     */
    public final void switchYear(int year, boolean loadNeeded) {
        updateViewVisibility();
        updateYearButton();
        if (loadNeeded) {
            loadLuckData();
        }
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_YEAR, String.valueOf(year));
    }

    public final void goNextYear() {
        ClickEventTracker.getInstance().newClick().page("流年运程排盘").element("下一年").build().send();
        // Incremented before switchYear so the reload and button text use the new year.
        year++;
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_NEXT_YEAR, StatKeys.VALUE_LIUNIAN_NEXT_YEAR);
        switchYear(year, true);
    }

    public final void updateViewVisibility() {
        // An index of 0 or 1 hides the previous-year controls and shows next; otherwise, from 2100
        // on, only the next controls are hidden and the previous ones keep their state, and below
        // 2100 all four are shown.
        boolean visible = MingGongFactory.getYearIndex(contact.getLunar(), year) <= 1;
        if (visible) {
            // Each view is null-checked because switchYear can run from onCreate before
            // initPanView has looked them up.
            if (preYearFly != null) {
                preYearFly.setVisibility(View.INVISIBLE);
            }
            if (preYearBtn != null) {
                preYearBtn.setVisibility(View.INVISIBLE);
            }
            if (newYearFly != null) {
                newYearFly.setVisibility(View.VISIBLE);
            }
            if (nextYearBtn != null) {
                nextYearBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (year >= 2100) {
                if (newYearFly != null) {
                    newYearFly.setVisibility(View.INVISIBLE);
                }
                if (nextYearBtn != null) {
                    nextYearBtn.setVisibility(View.INVISIBLE);
                }
            } else {
                if (preYearFly != null) {
                    preYearFly.setVisibility(View.VISIBLE);
                }
                if (preYearBtn != null) {
                    preYearBtn.setVisibility(View.VISIBLE);
                }
                if (newYearFly != null) {
                    newYearFly.setVisibility(View.VISIBLE);
                }
                if (nextYearBtn != null) {
                    nextYearBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void showGuideIfNeeded() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean hasShownGuide = preferences.getBoolean("Key_elrevan_liunian_guide", false);
        // Preparing runs only while the stored flag is false and no helper exists yet, so the
        // guide is set up at most once per activity instance.
        if (!hasShownGuide) {
            if (guideHelper == null) {
                guideHelper = new GuideHelper();
                guideHelper.prepare(this, () -> showGuideOverlay(preferences), yunchengYearBtn);
            }
        }
    }

    private void showGuideOverlay(SharedPreferences preferences) {
        List<Rect> targetRects = chartAdapter.getGongRects();
        // The guide needs the fifth house rectangle (index 4), and is skipped unless more than
        // five exist; with 12 rectangles it highlights the fifth.
        if (targetRects.size() > 5) {
            guideHelper.showGuide(getActivity(), panView, new GuideDismissListener(ElrevanPanYearActivity.this, preferences), targetRects.get(4));
        }
    }

    /**
     * Runs after each successful load with yearly data, so a new adapter is built for every year
     * switched to.
     */
    public void initPanView() {
        buttonLayout = findViewById(R.id.liunian_button_layout);
        containerLayout = findViewById(R.id.liunian_container_layout);

        panView.setTouchFlags(true, true);
        chartAdapter = new YearMingAdapter(getActivity(), panView, dataBean);
        chartAdapter.setOnTouchGongListener(touchGongListener);
        chartAdapter.setShareLogoQianseDrawable(getResources().getDrawable(R.drawable.elrevan_plug_share_logo_qianse));
        chartAdapter.setShareLogoDrawable(getResources().getDrawable(R.drawable.elrevan_plug_lingji_share_logo));
        chartAdapter.setWatermarkDrawable(getResources().getDrawable(R.drawable.elrevan_plug_watermark_logo));
        chartAdapter.setCenterBgDrawable(getResources().getDrawable(R.drawable.elrevan_plug_mingpan_center_bg));
        chartAdapter.setGongNameBgColor(getResources().getColor(R.color.elrevan_plug_gong_name_bg_color));
        chartAdapter.setGongLineColor(getResources().getColor(R.color.elrevan_plug_gong_line_color));
        chartAdapter.setGongSanFangSiZhengLineColor(getResources().getColor(R.color.elrevan_plug_gong_sanfangsizheng_line_color));
        chartAdapter.setGongBgFocusColor(getResources().getColor(R.color.elrevan_plug_gong_bgfocus_color));
        chartAdapter.setGongSiHuaBgColor(getResources().getColor(R.color.elrevan_plug_gong_sihua_bg_color));
        chartAdapter.setGongNameBgColor(getResources().getColor(R.color.elrevan_plug_gong_name_bg_color));
        panView.setMingAdapter(chartAdapter);

        preYearFly = findViewById(R.id.pre_year_fly);
        newYearFly = findViewById(R.id.new_year_fly);
        preYearBtn = findViewById(R.id.pre_year_btn);
        preYearBtn.setOnClickListener(this);
        nextYearBtn = findViewById(R.id.next_year_btn);
        nextYearBtn.setOnClickListener(this);
        yunchengYearBtn = (Button) findViewById(R.id.yuncheng_year_btn);
        yunchengYearBtn.setOnClickListener(this);
        panView.setOnHappenScaleListener(new MingPanView.OnHappenScaleListener() {
            @Override
            public void onScaleStart() {

            }

            @Override
            public void onScaleEnd() {
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_SCALE, "true");
            }
        });

        // Applies the visibility and button rules now that the views exist; no reload is requested
        // because the data just arrived.
        switchYear(year, false);

        showGuideIfNeeded();
    }

    public void updateYearButton() {
        // Owned year: a pending detail opens analysis without tips and the label uses the yuncheng
        // text. Unowned: a pending detail on a past year animates the buttons out and shows the
        // plain year label, on the current or a later year it starts payment; without a pending
        // detail past years get the plain label.
        if (VipChecker.getInstance().hasLiuNianYear(contact, String.valueOf(year))) {
            if (pendingDetail) {
                openAnalysis(year, false);
                pendingDetail = false;
            }
            if (yunchengYearBtn != null) {
                yunchengYearBtn.setText(getString(R.string.elrevan_plug_liunian_year_yuncheng, year));
            }
        } else {
            if (pendingDetail) {
                // Compares with DateManager's current year; a year equal to it counts as not past.
                if (year < DateManager.getInstance().getCurrentYear()) {
                    if (transitionHelper != null) {
                        transitionHelper.startExitAnimation(buttonLayout);
                    }
                    if (yunchengYearBtn != null) {
                        yunchengYearBtn.setText(getString(R.string.elrevan_plug_liunian_years, year));
                    }
                } else {
                    showPayDialog();
                }
                pendingDetail = false;
            } else {
                if (yunchengYearBtn != null) {
                    if (year < DateManager.getInstance().getCurrentYear()) {
                        //已经过了的年份，直接显示 year年
                        yunchengYearBtn.setText(getString(R.string.elrevan_plug_liunian_years, year));
                    } else {
                        yunchengYearBtn.setText(getString(R.string.elrevan_plug_liunian_year_yuncheng, year));
                    }
                }
            }
        }
    }

    public final void showPayDialog(){
       // The year reported as current by ElreVanHomeActivity goes to the pay launcher; every other
       // year uses YearPayDialog, whose dismissal resumes the transition helper.
       if(year == ElreVanHomeActivity.Companion.getCurrentYear()){
           PayLauncher.INSTANCE.launchPay(this, "liu_nian_pay", "");
       }else{
           yearPayDialog.setYear(year);
           yearPayDialog.setOnDismissListener(dialog -> onPayDialogDismissed(dialog));
           yearPayDialog.show();
       }
    }

    private void onRetryClick(View view) {
        loadLuckData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payVersionHelper.onActivityResult(requestCode, resultCode, data);
        // The screen finishes only when both codes equal 1, after the pay helper has seen the
        // result.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    private void onPayDialogDismissed(DialogInterface dialog) {
        transitionHelper.resume();
    }

    public final void confirmExit() {
        // A non-VIP on the current year gets the pay type dialog instead of leaving; a VIP, or any
        // other year, finishes immediately.
        if (year == ElreVanHomeActivity.Companion.getCurrentYear()) {
            boolean isVIP = VipChecker.getInstance().isVip(contact);
            if (!isVIP) {
                payTypeDialog.setOnDismissListener(this::onExitDialogDismissed);
                payTypeDialog.showDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void onExitDialogDismissed() {
        transitionHelper.resume();
    }

    @Override
    public void onBackPressedSupport() {
        boolean isSuccess = VipChecker.getInstance().hasLiuNianYear(contact, String.valueOf(year));
        if (!isSuccess) {
            if (!exitWarned) {
                confirmExit();
                exitWarned = true;
            } else {
                super.onBackPressedSupport();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * 报告页面显示统计
     */
    public final void reportPageShow() {
        // Only entrances other than -1 send the page-source event, the source written as its
        // decimal text.
        if (entrance != -1) {
            Bundle bundle = new Bundle();
            bundle.putString("page_source", entrance + "");
            Analytics.onEvent(this, "V540_year_luck_show", bundle);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pre_year_btn) {
            // The year is decremented before switchYear so the reload uses the earlier year.
            switchYear(--year, true);
            ClickEventTracker.getInstance().newClick().page("流年运程排盘").element("上一年").build().send();
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_PRE_YEAR, StatKeys.VALUE_LIUNIAN_PRE_YEAR);
        } else if (id == R.id.next_year_btn) {
            goNextYear();
        } else if (id == R.id.yuncheng_year_btn) {
            // Marks the request and lets updateYearButton decide between opening analysis and
            // starting payment.
            pendingDetail = true;
            updateYearButton();
            ClickEventTracker.getInstance().newClick().page("流年运程排盘").element(year + "运程详批").build().send();
            //统计每年详批的点击量
            Bundle bundle = new Bundle();
            bundle.putString("year_type", "" + ElreVanHomeActivity.Companion.getCurrentYear());
            Analytics.onEvent(this, "V540_year_luck_detail", bundle);

            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatParams.KEY_LIUNIAN_DETAIL, StatParams.VALUE_LIUNIAN_DETAIL + ":" + year + "年");
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_DETAIL, StatKeys.VALUE_LIUNIAN_DETAIL);
            if (VipChecker.getInstance().hasLiuNianYear(contact, String.valueOf(year))) {
                Analytics.onEvent(this, "lnys_order_result", "流年运势_结果页");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.liunianpan_menu, menu);
        MenuItem item1 = menu.findItem(R.id.elrevan_plug_liunian_this_year);
        MenuItem item2 = menu.findItem(R.id.elrevan_plug_liunian_next_year);
        // Both items share one format string, filled with the current year and the year after it.
        item1.setTitle(getString(R.string.elrevan_plug_liunian_2014_item, ElreVanHomeActivity.Companion.getCurrentYear()));
        item2.setTitle(getString(R.string.elrevan_plug_liunian_2014_item, ElreVanHomeActivity.Companion.getCurrentYear() + 1));
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Resumes transitions before handling, so menu selection restores any paused state even
        // when the item is handled here.
        transitionHelper.resume();
        int id = item.getItemId();
        if (id == R.id.elrevan_plug_liunian_this_year) {
            // Selecting a year item sets pendingDetail and reloads, so updateYearButton inside
            // switchYear opens analysis or the pay flow for that year straight away.
            pendingDetail = true;
            year = ElreVanHomeActivity.Companion.getCurrentYear();
            ClickEventTracker.getInstance().newClick().page("流年运程排盘").element(year + "运程详批").build().send();
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_THIS_YEAR, StatKeys.VALUE_LIUNIAN_THIS_YEAR);
            switchYear(year, true);
            return true;
        } else if (id == R.id.elrevan_plug_liunian_next_year) {
            pendingDetail = true;
            year = ElreVanHomeActivity.Companion.getCurrentYear() + 1;
            ClickEventTracker.getInstance().newClick().page("流年运程排盘").element(year + "运程详批").build().send();
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_NEXT_YEAR_MENU, StatKeys.VALUE_LIUNIAN_NEXT_YEAR_MENU);
            switchYear(year, true);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_BACK, StatKeys.VALUE_LIUNIAN_BACK);
            boolean isSuccess = VipChecker.getInstance().hasLiuNianYear(contact, String.valueOf(year));
            if (isSuccess) {
                finish();
            } else {
                // An unowned year shows the pay offer only when AppState allows a reminder; the
                // reminder time is stored right after, and returning false leaves the screen open.
                if (AppState.getInstance().shouldShowPayReminder()) {
                    showPayDialog();
                    AppState.getInstance().setPayReminderTime(System.currentTimeMillis());
                    return false;
                } else {
                    finish();
                }
            }
            return true;
        }
        transitionHelper.resume();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        transitionHelper.resume();
    }

    @Override
    public void onDestroy() {
        // Reset so a new instance starts without the exit offer having been shown.
        exitWarned = false;
        if (payVersionHelper != null) {
            payVersionHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLuckPayFailed() {
        // A failed payment also shows the cancel reminder; an error (below) is only logged.
        showPayCancelDialog();
        Analytics.logEvent(this, "V540_pay_year_luck_fail");
    }

    @Override
    public void onLuckPayError() {
        Analytics.logEvent(this, "V540_pay_year_luck_fail");
    }

    public MingPanAdapter.OnGongTouchListener touchGongListener = new MingPanAdapter.OnGongTouchListener() {
        @Override
        public void onGongTouch(int gongIndex) {
            ActionBar actionBar = getSupportActionBar();
            // An index of -1 toggles full screen: it hides the action bar and button bar when the
            // bar is showing and brings both back otherwise.
            if (gongIndex == -1) {
                if (actionBar.isShowing()) {
                    EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.KEY_LIUNIAN_FULLSCREEN, StatKeys.VALUE_LIUNIAN_FULLSCREEN);
                    transitionHelper.startExitAnimation(buttonLayout);
                    actionBar.hide();
                } else {
                    transitionHelper.resume();
                    transitionHelper.startEnterAnimation(buttonLayout);
                    actionBar.show();
                }
            }
        }
    };

    public final void showLoadState(int state) {
        // Every state uses onRetryClick as its retry action, which starts a fresh load with a new
        // sequence number.
        LoadStateView.showState(panView, loadStateView, state, ElrevanPanYearActivity.this::onRetryClick);
    }

    public final void showPayCancelDialog() {
        // The reminder dialog and its listener are built once and reused; each call adds the same
        // instance again through a new transaction.
        if (cancelRemindDialog == null) {
            cancelRemindDialog = new PayCancelRemidDialog();
            Bundle args = new Bundle();
            args.putInt("keyRemindType", 1);
            cancelRemindDialog.setArguments(args);
            cancelRemindDialog.setOnClickOpenListener(new PayCancelRemidDialog.PayCancelListener() {
                @Override
                public void onOpenNowClick() {
                    //立即开通
                    showPayDialog();
                }

                @Override
                public void onCloseClick() {

                }
            });
        }
        getSupportFragmentManager().beginTransaction().add(cancelRemindDialog, cancelRemindDialog.getClass().getSimpleName()).commitAllowingStateLoss();
    }
}
