/*
 * Shows a month chart fetched for the current contact and lets the user move between months. The
 * shown month lives in calendar. Each navigation path (previous and next buttons, the paid-month
 * picker, the back-to-today button) first replaces calendar, then calls refreshTitleAndButtons to
 * relabel and rebind the buttons, then calls requestData, whose accepted response rebuilds the
 * chart adapter through initViews. Button behaviour comes from lunar yyyyMM keys compared against
 * the contact's paid months from VipChecker. A sequence counter discards responses from superseded
 * requests, and requests are cancelled by TAG when the screen is destroyed.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import mingpan.MingPanAdapter;
import mingpan.MingPanViewAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.talvavan.pay.LoadStateView;
import analytics.Analytics;

import net.sydalor.CallbackResult;

import monthpicker.MonthPickerDialog;

import lunar.LunarCalendarHelper;
import oms.mmc.numerology.LunarConverter;

import user.UserManager;

import stat.StatKeys;

import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager;
import oms.mmc.fortunetelling.independent.elrevan.util.DateUtil;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams;
import oms.mmc.fortunetelling.independent.elrevan.util.TransitionHelper;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;
import oms.mmc.fortunetelling.independent.elrevan.view.VHScrollView;
import oms.mmc.numerology.Lunar;
import oms.mmc.permissionshelper.PermissionsHelper;

import callback.JsonCallback;

import pay.VipChecker;

import tracker.ClickEventTracker;

import toast.ToastUtil;

/**
 * Shows the month chart for the current contact. Previous and next buttons step through months,
 * and their behaviour depends on which months are paid. ElrevanAnalysisMonthActivity opens for the
 * details.
 */
public class ElrevanPanMonthPanActivity extends ElreVanBaseActionBarActivity implements View.OnClickListener {

    /**
     * Passed as the request tag in requestData and used again in onDestroy to cancel outstanding
     * requests, so both places depend on this one value.
     */
    public static final String TAG = "ElrevanPanMonthPanActivity";
    /**
     * The month being shown. Each navigation step replaces it with a new instance, and requestData
     * then reads year, month and day from it.
     */
    public Calendar calendar;
    /**
     * Replaced by the body of each accepted response; initViews hands it to a newly built
     * MingPanViewAdapter.
     */
    public ElreVanDataBean dataBean;
    public ElrevanContact contact;
    /**
     * In onCreate these hold the intent's date, where month is the zero-based Calendar.MONTH
     * value. requestData then overwrites them with a one-based month, so month means something
     * different after the first request.
     */
    public int year, month, day;

    public MingPanView mingPanView;
    public MingPanViewAdapter panAdapter;
    public TransitionHelper transitionHelper;
    public LoadStateView loadStateView;
    /**
     * Incremented by every requestData call. A callback whose captured copy no longer matches
     * belongs to a superseded request and is ignored.
     */
    private int requestSeq;
    public PermissionsHelper permissionHelper;

    public VHScrollView liunianScrollView;
    public View bottomLayout;
    public Button yunchengDayButton, preDayButton, nextDayButton;
    public FrameLayout preMonthFrame;
    public View liuriContainer;
    //点击盘面事件
    public MingPanAdapter.OnGongTouchListener actionBarListener = new MingPanAdapter.OnGongTouchListener() {

        // Installed on every new adapter in initViews, so it keeps working across adapter
        // rebuilds.
        @Override
        public void onGongTouch(int gongIndex) {
            //gongIndex为-1时切换ActionBar
            if (gongIndex == -1) {
                toggleActionBar();
            }

        }
    };
    /**
     * Set when a month is picked from the paid list and cleared by resetToToday. updatePrevButton
     * uses it to choose between a plain previous-month step and the paid-month picker.
     */
    public boolean paidRecordSelected = false;
    public boolean extraFlag = false;

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.elrevan_plug_yueli_liuyue_paipan);
        requestAds(false);

        setContentView(R.layout.elrevan_plug_liuyue_fragment);

        mingPanView = findViewById(R.id.liuri_view);
        loadStateView = findViewById(R.id.statuView);

        contact = UserManager.getInstance().getCurrentContact();
        // Without a current contact no request can be built, so the screen shows a toast and
        // finishes. Returning early also skips requestData, which reads contact.
        if (contact == null) {
            ToastUtil.show(this, "请选择一个用户档案");
            finish();
            return;
        }

        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to 2021, 1 and 1; calendarToBundle writes the same three keys.
        year = bundle.getInt("year", 2021);
        month = bundle.getInt("monthOfYear", 1);
        day = bundle.getInt("day", 1);

        calendar = DateUtil.getMonthCalendar(0, null);
        // A zero year or day keeps the calendar from getMonthCalendar(0, null) and ignores the
        // passed date.
        if (year != 0 && day != 0) {
            // month is passed in unchanged because calendarToBundle stores the zero-based
            // Calendar.MONTH, so a bundle from it round-trips: year 2024, monthOfYear 2, day 15
            // gives 15 March 2024 at midnight.
            calendar.set(year, month, day, 0, 0, 0);
        }

        permissionHelper = new PermissionsHelper();
        //下载盘面数据
        requestData();
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_PAN_PAGE, ElrevanPanMonthPanActivity.class.getName());

        // Creates transitionHelper, which onResume, toggleActionBar and the paid-month dialog
        // callbacks all use.
        setupTransitions();

        Analytics.onEvent(this, "V540_month_luck_show");

    }

    /**
     * Shows load state 1, builds the request from contact and calendar, and routes the result. A
     * cached body goes through the same onSuccess path and a stale response is dropped. An error
     * shows state 2, a body without the month chart shows state 3, and otherwise initViews runs
     * before state 4.
     */
    public final void requestData() {
        showLoadState(1);
        String birthDay = contact.getBirthday();
        // The stored birthday must have at least four characters; the last four are dropped before
        // sending.
        String birthday = birthDay.substring(0, birthDay.length() - 4);
        String sex = contact.getGender() == 1 ? "male" : "female";

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added; the request and these fields use months 1
        // to 12 from here on.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        String monthStr = month <= 9 ? "0" + month : "" + month;
        String dayStr = day <= 9 ? "0" + day : "" + day;
        // Zero-pads month and day to build yyyyMMdd, for example 5 March 2024 gives "20240305".
        String date = String.valueOf(year) + monthStr + dayStr;
        int dataIndex = 0, tag = -1;
        // Captured for this request so the callbacks below can tell whether a newer requestData
        // call has started since.
        final int seq = ++requestSeq;
        ElreVanCoreRequestManager.Companion.getInstanceLazy()
                .getDoushuRequest(getActivity(), contact.getName(), birthday,
                        sex, dataIndex, tag, date, "liuYueMingPan", TAG)
                .execute(new JsonCallback<ElreVanDataBean>() {

                    @Override
                    public void onCacheSuccess(CallbackResult<ElreVanDataBean> response) {
                        super.onCacheSuccess(response);
                        // Cached data goes through onSuccess, so the sequence check and the view
                        // setup apply to it as well.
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
                        // initViews only runs when the month chart part is present. A missing part
                        // leaves the existing views as they are and shows state 3.
                        if (dataBean.getData().getLiuYueMingPan() != null) {
                            initViews();
                            showLoadState(4);
                        } else {
                            showLoadState(3);
                        }
                    }
                });
    }

    /**
     * Runs after every accepted response, not only the first. It looks up the views again,
     * rebuilds the adapter around the new dataBean, and refreshes the title and buttons. The
     * buttons get their click handlers only here, so they do nothing before the first successful
     * load.
     */
    public void initViews() {
        liunianScrollView = findViewById(R.id.liunian_vhscrollview);
        bottomLayout = findViewById(R.id.liuyue_bottom_layout);
        yunchengDayButton = findViewById(R.id.yuncheng_day_btn);
        preMonthFrame = findViewById(R.id.pre_month_fly);
        preDayButton = findViewById(R.id.pre_day_btn);
        nextDayButton = findViewById(R.id.next_day_btn);

        yunchengDayButton.setOnClickListener(this);
        preDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        liuriContainer = findViewById(R.id.liuri_container_layout);

        mingPanView.setTouchFlags(true, true);
        panAdapter = new MingPanViewAdapter(getActivity(), mingPanView, dataBean);
        // Chart touches go to actionBarListener.
        panAdapter.setOnTouchGongListener(actionBarListener);
        Resources res = getResources();

        panAdapter.setCenterBgDrawable(res.getDrawable(R.drawable.elrevan_plug_mingpan_center_bg));
        panAdapter.setShareLogoDrawable(res.getDrawable(R.drawable.elrevan_plug_lingji_share_logo));
        panAdapter.setShareLogoQianseDrawable(res.getDrawable(R.drawable.elrevan_plug_share_logo_qianse));
        panAdapter.setShareLogoSmallDrawable(res.getDrawable(R.drawable.elrevan_plug_lingji_share_logo_small));
        panAdapter.setWatermarkDrawable(res.getDrawable(R.drawable.elrevan_plug_watermark_logo));

        panAdapter.setGongNameBgColor(res.getColor(R.color.elrevan_plug_gong_name_bg_color));
        panAdapter.setGongLineColor(res.getColor(R.color.elrevan_plug_gong_line_color));
        panAdapter.setGongSanFangSiZhengLineColor(res.getColor(R.color.elrevan_plug_gong_sanfangsizheng_line_color));//设置三方四正高亮
        panAdapter.setGongBgFocusColor(res.getColor(R.color.elrevan_plug_gong_bgfocus_color));
        panAdapter.setGongSiHuaBgColor(res.getColor(R.color.elrevan_plug_gong_sihua_bg_color));//设置四化高亮
        panAdapter.setGongNameBgColor(getResources().getColor(R.color.elrevan_plug_gong_name_bg_color));

        mingPanView.setMingAdapter(panAdapter);
        mingPanView.setOnHappenScaleListener(new MingPanView.OnHappenScaleListener() {

            @Override
            public void onScaleStart() {}

            @Override
            public void onScaleEnd() {
                // Only the end of a scale gesture is logged.
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),StatKeys.MONTH_PAN_SCALE,"true");
            }
        });

        refreshTitleAndButtons();
        // isGoDetail opens the detail screen right after the first successful load.
        // openAnalysisActivity then clears the extra so later reloads do not open it again.
        if (getIntent().getBooleanExtra("isGoDetail", false)) {
            openAnalysisActivity();
        }

    }

    //下个月是否未购买
    public final boolean isNextMonthUnpaid() {
        // Converts the month after calendar to a lunar year and month. A lunar month above 12 has
        // 12 subtracted, so 13 maps to 01. The resulting key is then looked up in the contact's
        // paid months.
        Lunar lunarTem = LunarCalendarHelper.toLunar(DateUtil.getMonthCalendar(1, calendar));
        int year = lunarTem.getLunarYear();
        int m = lunarTem.getLunarMonth();
        int month;
        month = lunarTem.getLunarMonth();
        if (m > 12) {
            month = month - 12;
        }

        // The year is joined into the format pattern itself and only the month is formatted, so
        // year 2024 and month 4 give "202404".
        String monthS = String.format(year + "%02d", month);

        List<String> dateList = VipChecker.getInstance().getPaidMonths(contact);

        return !dateList.contains(monthS);
    }

    /**
     * 上个月是否未购买.
     */
    public final boolean isPrevMonthUnpaid(List<String> dateList) {

        // Builds the same key as isNextMonthUnpaid, but for the month before calendar. It is
        // checked against the list the caller already fetched instead of asking VipChecker again.
        Lunar lunarTem = LunarCalendarHelper.toLunar(DateUtil.getMonthCalendar(-1, calendar));
        int year = lunarTem.getLunarYear();
        int m = lunarTem.getLunarMonth();
        int month;
        month = lunarTem.getLunarMonth();
        if (m > 12) {
            month = month - 12;
        }

        String monthS = String.format(year + "%02d", month);
        return !dateList.contains(monthS);
    }

    /**
     * Compares the lunar year-month of now and of calendar as yyyyMM integers, so only whole
     * months count. If today is in lunar 2024 month 5 and calendar is in 2024 month 3, then 202405
     * > 202403 gives true; any day in the same lunar month gives false.
     */
    public boolean isViewingPastMonth() {
        // 获取当前时间
        Calendar currentTime = Calendar.getInstance();
        Lunar lunarTemCur = LunarCalendarHelper.toLunar(currentTime);
        int yearCur = lunarTemCur.getLunarYear();
        int mCur = lunarTemCur.getLunarMonth();
        int monthCur;
        monthCur = lunarTemCur.getLunarMonth();
        if (mCur > 12) {
            monthCur = monthCur - 12;
        }
        // 格式化为 "年月" 的字符串
        String formattedCurrentTime = String.format(yearCur + "%02d", monthCur);
        //设置的月份
        Lunar lunarTemSet = LunarCalendarHelper.toLunar(calendar);
        int yearSet = lunarTemSet.getLunarYear();
        int monthSet = lunarTemSet.getLunarMonth();
        // The same above-12 adjustment as for the current time keeps both keys on one scale.
        if (monthSet > 12) {
            monthSet = monthSet - 12;
        }
        String formattedSetTime = String.format(yearSet + "%02d", monthSet);

        // 将当前时间和设置的时间转换为整数进行比较
        int currentTimeInt = Integer.valueOf(formattedCurrentTime);
        int setTimeInt = Integer.valueOf(formattedSetTime);

        // 比较当前时间与设置的时间
        return currentTimeInt > setTimeInt;
    }

    //加载状态设置
    public final void showLoadState(int state) {
        // The retry listener calls requestData, which takes a new sequence number, so a retry
        // supersedes any request still running.
        LoadStateView.showState(mingPanView, loadStateView, state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * 点击后弹出已付费月份列表
     */
    public class PaidRecordClickListener implements View.OnClickListener {

        /**
         * Paid month keys in yyyyMM form from VipChecker. The picker shows them, and the item
         * listener looks up the chosen one by position.
         */
        public List<String> records;

        public PaidRecordClickListener(List<String> records) {
            this.records = records;
        }

        @Override
        public void onClick(View v) {

            MonthPickerDialog monthPicker = new MonthPickerDialog(getActivity());
            monthPicker.setMonths(records);
            monthPicker.setOnItemClickListener(new PaidRecordItemClickListener(monthPicker, records));
            monthPicker.show();
            // Cancelling the picker without a choice resumes transitionHelper, just as picking a
            // month does at the end of PaidRecordItemClickListener.
            monthPicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    transitionHelper.resume();
                }
            });
        }
    }

    /**
     * Handles a pick from the paid-month list. It moves calendar to that lunar month, opens the
     * detail screen, and then reloads this screen for the same month.
     */
    public class PaidRecordItemClickListener implements AdapterView.OnItemClickListener {

        public MonthPickerDialog dialog;
        public List<String> records;

        public PaidRecordItemClickListener(MonthPickerDialog dialog, List<String> records) {
            this.dialog = dialog;
            this.records = records;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            paidRecordSelected = true;
            String rd = records.get(position);
            // A record needs at least six characters: the first four are the lunar year and the
            // next two the month, so "202403" gives 2024 and 03.
            String year = rd.substring(0, 4);
            String month = rd.substring(4, 6);
            // Converts day 19 of that lunar month to a solar date and passes it through
            // DateUtil.getMonthCalendar. calendar is replaced before openAnalysisActivity so the
            // detail screen receives the chosen month.
            calendar = DateUtil.getMonthCalendar(2, LunarConverter.lunarToSolar(Integer.parseInt(year), Integer.parseInt(month), 19));
            openAnalysisActivity();

            dialog.dismiss();
            // refreshTitleAndButtons runs before requestData, so the buttons already reflect the
            // new month and paidRecordSelected while the data loads.
            refreshTitleAndButtons();
            requestData();
            transitionHelper.resume();
        }
    }

    /**
     * Builds the isGoDetail extra that initViews and openAnalysisActivity read.
     */
    public static  Bundle createGoDetailBundle(boolean isGoDetail) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGoDetail", isGoDetail);
        return bundle;
    }

    public final void openAnalysisActivity() {
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_PAN_DETAIL, StatKeys.MONTH_PAN_DETAIL_VALUE);
        // The detail arguments take the incoming isGoDetail value, which is read here before it is
        // cleared at the end of this method.
        Bundle bundle = ElrevanAnalysisMonthActivity.buildDetailArgs(getIntent().getBooleanExtra("isGoDetail", false));
        Intent intent = new Intent(this, ElrevanAnalysisMonthActivity.class);
        intent.putExtras(bundle);
        intent.putExtras(ElrevanAnalysisMonthActivity.buildDateArgs(calendar));

        // Request code 1 pairs with onActivityResult, where result code 1 from the detail screen
        // also finishes this one.
        startActivityForResult(intent, 1);
        // Clearing the extra stops initViews from reopening the detail screen on later reloads.
        getIntent().putExtra("isGoDetail", false);
    }

    //解析传入月份的阴阳历，调整样式
    public final void refreshTitleAndButtons() {
        // The title uses the lunar year and month of calendar, with the same above-12 adjustment
        // as the paid-month keys.
        Lunar lunar = LunarCalendarHelper.toLunar(calendar);
        int year = lunar.getLunarYear(), month;
        month = lunar.getLunarMonth();
        int realLunarMonth = lunar.getLunarMonth();
        if (realLunarMonth > 12) {
            month = month - 12;
        }

        // 当月运程排盘字样
        String title = getString(R.string.elrevan_plug_liuyue_yuncheng_, String.valueOf(year), String.valueOf(month));
        yunchengDayButton.setText(title);
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_PAN_TITLE, title);

        // Both updates rebind click listeners, so calling this after every calendar change keeps
        // the button actions matched to the new month.
        updatePrevButton();
        updateNextButton();
    }

    public final void updatePrevButton() {
        // A calendar later than now always gets a plain previous-month step, without checking paid
        // months.
        if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
            preDayButton.setText(R.string.elrevan_plug_liuri_prev_month);
            preDayButton.setVisibility(View.VISIBLE);
            preMonthFrame.setVisibility(View.VISIBLE);
            preDayButton.setOnClickListener(this);
            return;
        }
        List<String> records = VipChecker.getInstance().getPaidMonths(contact);
        if (records.isEmpty()) {
            // 无已付费月份，隐藏按钮
            preDayButton.setVisibility(View.INVISIBLE);
            preMonthFrame.setVisibility(View.INVISIBLE);
        } else {
            // If the month was not picked from the paid list, or if the previous month is unpaid,
            // the button opens the paid-month picker instead of stepping back. A paid previous
            // month after a picked record gets an ordinary step.
            if(paidRecordSelected) {
                if(isPrevMonthUnpaid(records)){
                    preMonthFrame.setVisibility(View.VISIBLE);
                    preDayButton.setVisibility(View.VISIBLE);
                    preDayButton.setText(R.string.elrevan_plug_liuri_paid_record_month);
                    preDayButton.setOnClickListener(new PaidRecordClickListener(records));
                }else{
                    preDayButton.setText(R.string.elrevan_plug_liuri_prev_month);
                    preMonthFrame.setVisibility(View.VISIBLE);
                    preDayButton.setVisibility(View.VISIBLE);
                    preDayButton.setOnClickListener(this);
                }
            }else{
                preMonthFrame.setVisibility(View.VISIBLE);
                preDayButton.setVisibility(View.VISIBLE);
                preDayButton.setText(R.string.elrevan_plug_liuri_paid_record_month);
                preDayButton.setOnClickListener(new PaidRecordClickListener(records));
            }
        }
    }

    public final void updateNextButton() {
        // Limits forward navigation by lunar year. Beyond 2048 the next button hides, the
        // adapter's data is cleared, and the method returns without rebinding anything. In 2048
        // the button hides, but its text and listener are still set below.
        Lunar lunar = LunarCalendarHelper.toLunar(calendar);
        int year = lunar.getLunarYear(), month;
        month = lunar.getLunarMonth();
        if (year > 2048) {
            preMonthFrame.setVisibility(View.VISIBLE);
            preDayButton.setVisibility(View.VISIBLE);
            // 超出范围，禁用下一个
            nextDayButton.setVisibility(View.INVISIBLE);

            // 重置
            panAdapter.setDataBean(null);
            return;
        } else if (year == 2048) {
            preMonthFrame.setVisibility(View.VISIBLE);
            preDayButton.setVisibility(View.VISIBLE);
            nextDayButton.setVisibility(View.INVISIBLE);
        } else {
            nextDayButton.setVisibility(View.VISIBLE);
        }

        // 下一个如果没有购买，直接跳回到当前时间
        if (isNextMonthUnpaid() && isViewingPastMonth()) {
            nextDayButton.setText(R.string.elrevan_plug_back_button);
            // A method reference replaces the listener, so onClick's next_day_btn branch is
            // bypassed until a later update rebinds this.
            nextDayButton.setOnClickListener(this::resetToToday);
        } else {
            nextDayButton.setText(R.string.elrevan_plug_liuri_next_month);
            nextDayButton.setOnClickListener(this);
        }
    }

    /**
     * Clears paidRecordSelected and reloads from getMonthCalendar(0, null), the same value
     * onCreate starts from when no date is passed.
     */
    private void resetToToday(View v) {
        paidRecordSelected = false;
        calendar = DateUtil.getMonthCalendar(0, null);
        refreshTitleAndButtons();
        requestData();
    }

    public final void setupTransitions() {
        // 切换全屏动画
        transitionHelper = new TransitionHelper(this);

        //添加切换Actionbar动画过渡事件。
        transitionHelper.setEnterTransitionListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself first, so the enter animations run only once for
                // this transition.
                transition.removeListener(this);

                Animator in = transitionHelper.startEnterAnimation(mingPanView);
                in.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                transitionHelper.startEnterAnimation(bottomLayout);
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
        transitionHelper.setExitTransitionListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // Removes itself so the exit steps run once. It hides the action bar and animates
                // the chart and bottom bar out as the exit starts.
                transition.removeListener(this);

                getSupportActionBar().hide();

                transitionHelper.startExitAnimation(mingPanView);
                transitionHelper.startExitAnimation(bottomLayout);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    //点击控件事件设置
    @Override
    public void onClick(View v) {
        // The previous and next buttons only reach here while their listener is this activity, not
        // a PaidRecordClickListener or resetToToday.
        int vid = v.getId();
        if (vid == R.id.yuncheng_day_btn) {
            Analytics.onEvent(this, "lyys_order_result");
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatParams.YUNCHENG_CLICK, StatParams.YUNCHENG_CLICK_VALUE);

            openAnalysisActivity();

            ClickEventTracker.getInstance().newClickEvent()
                    .setModule("流月运程排盘")
                    .setContent(yunchengDayButton.getText().toString())
                    .build().report();

        } else if (vid == R.id.pre_day_btn) {
            // Steps one month back, relabels the buttons for that month, then reloads; the click
            // is reported afterwards, so it carries the new label.
            calendar = DateUtil.getMonthCalendar(-1, calendar);
            refreshTitleAndButtons();
            requestData();
            ClickEventTracker.getInstance().newClickEvent()
                    .setModule("流月运程排盘")
                    .setContent(preDayButton.getText().toString())
                    .build().report();
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_PAN_PREV, StatKeys.MONTH_PAN_PREV_VALUE);
        } else if (vid == R.id.next_day_btn) {
            // The next click is reported before calendar moves, so it carries the label that was
            // shown when clicked.
            ClickEventTracker.getInstance().newClickEvent()
                    .setModule("流月运程排盘")
                    .setContent(nextDayButton.getText().toString())
                    .build().report();
            calendar = DateUtil.getMonthCalendar(1, calendar);
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(),StatKeys.MONTH_PAN_NEXT,StatKeys.MONTH_PAN_NEXT_VALUE);
            refreshTitleAndButtons();
            requestData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.liunian_daily_menu, menu);

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the detail screen opened with request code 1 closes this screen too.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }
    //销毁时取消请求
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the same TAG that was given to getDoushuRequest, so this screen's requests
        // are cancelled.
        ElreVanCoreRequestManager.Companion.getInstanceLazy().cancelByTag(TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_PAN_BACK, StatKeys.MONTH_PAN_BACK_VALUE);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to permissionHelper, which onCreate creates.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes transitions each time the screen returns to the foreground, for example after
        // the detail screen closes.
        transitionHelper.resume();
    }

    /**
     * Called from actionBarListener on gong index -1. When the bar is showing, it hides the bar
     * and animates the bottom bar out; otherwise it does the reverse. Only hiding is logged.
     */
    public final void toggleActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar.isShowing()) {
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_PAN_HIDE_BAR, null);
            actionBar.hide();
            transitionHelper.startExitAnimation(bottomLayout);
        } else {
            actionBar.show();
            transitionHelper.startEnterAnimation(bottomLayout);
        }
    }

    /**
     * Writes the keys onCreate reads. monthOfYear is the zero-based Calendar.MONTH, which onCreate
     * passes straight back to calendar.set.
     */
    public static Bundle calendarToBundle(Calendar calendar) {
        Bundle bundle = new Bundle();
        bundle.putInt("year", calendar.get(Calendar.YEAR));
        bundle.putInt("monthOfYear", calendar.get(Calendar.MONTH));
        bundle.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        return bundle;
    }
}
