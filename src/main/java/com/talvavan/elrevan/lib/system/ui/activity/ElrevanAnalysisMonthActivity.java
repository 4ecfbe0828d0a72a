/*
 * Shows one contact's month fortune page for a chosen date, gated behind a per-month unlock.
 * onCreate wires the views, reads the date from the intent, then refreshData decides whether the
 * selected lunar month is unlocked and calls requestData. A successful response sets the month
 * list and the selected bean, and showHeader restarts the loader. onLoadFinished then builds one
 * card per gong and starts ProgressThread workers, which post each step to the UI-thread handler
 * that fills the score bars. Pay dialogs, the back keys and onActivityResult all re-enter
 * refreshData or showPayOrUnlock, so isMonthUnlocked and contact are shared state re-read at many
 * points.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import analysis.OnAnalysisListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import stat.StatKeys;

import com.talvavan.pay.LoadStateView;
import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayController;
import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayDialog;
import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayTypeDialog;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import com.talvavan.elrevan.lib.system.ui.dialog.DialogHelper;
import com.talvavan.elrevan.lib.system.ui.dialog.PayCancelRemidDialog;
import com.talvavan.elrevan.lib.system.ui.view.SmartScrollView;
import analytics.Analytics;
import com.talvavan.elrevan.lib.system.utils.AppState;

import com.talvavan.elrevan.lib.system.utils.TimeUtils;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.ContactWrapper;

import task.HunyinStatisticsTask;
import helper.LoadingHelper;

import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanLiuYueYunChengBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.commpent.AppChecker;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPanLiuYueComponent;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.MonthLuckData;
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;
import oms.mmc.numerology.Lunar;
import oms.mmc.permissionshelper.PermissionsHelper;

import mingpan.MingPanAdapter;
import net.sydalor.CallbackResult;
import com.talvavan.elrevan.lib.system.data.contact.ContactStore;
import lunar.LunarCalendarHelper;
import oms.mmc.numerology.LunarConverter;
import account.AccountHelper;
import user.UserManager;
import callback.JsonCallback;
import callback.PayStateListener;
import pay.PayController;
import com.talvavan.elrevan.lib.system.pay.PayVersionHelper;
import pay.VipChecker;
import toast.ToastUtil;

/**
 * 流月运程
 */
public class ElrevanAnalysisMonthActivity extends ElreVanBaseActionBarActivity implements
        LoaderManager.LoaderCallbacks<MonthLuckData>,
        Handler.Callback, OnAnalysisListener,
        View.OnClickListener {

    /**
     * Used as the request tag in requestData, so onDestroy can cancel exactly the requests this
     * page started.
     */
    public static final String TAG = ElrevanAnalysisMonthActivity.class.getSimpleName();

    /**
     * Selected solar date; month is zero-based as in Calendar.MONTH, so requestData adds 1 before
     * converting to lunar.
     */
    public int year;

    public int month;

    public int day;
    /**
     * Calendar passed in the intent extras under KEY_CALENDAR; it is only handed to the pay type
     * dialog, while the page itself works from nowCalendar.
     */
    public Calendar argCalendar;

    public LoadStateView loadStateView;
    public SharedPreferences mPreferences;
    public FrameLayout vPreMonthFly;
    public View dayAllLayout;
    public SmartScrollView scrollView;
    public LinearLayout vGuideBtn;
    public LinearLayout liuYueContainer;
    public ElreVanDataBean mRequestData;
    /**
     * One slot per gong card, indexed by card position; buildGongView writes slot index, so a
     * response with more than 10 gongs would not fit.
     */
    public ProgressItem[] mProgressItems = new ProgressItem[10];
    public boolean isVip = false;
    /**
     * Opaque ARGB purple used by colorText for the value part of each right-hand line.
     */
    public final int mainColor = 0xFF7C57BE;
    public LoadingHelper loadingHelper;
    public List<ElreVanLiuYueYunChengBean> liuYueYunChengList;
    public ElreVanLiuYueYunChengBean selectBean;
    private static final String KEY_CALENDAR = "calendar";
    private static final String KEY_DAY = "day";
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "monthOfYear";
    /**
     * Recomputed by refreshData on each refresh; it decides whether cards after the first are
     * shown, whether the pay layout is visible and which analytics fire.
     */
    public boolean isMonthUnlocked;
    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    public ContactWrapper contactStore;

    /**
     * Only its length is read: startProgressAnimations animates this many cards, so 4 means the
     * bars of cards 0 to 3.
     */
    public int[] mTempValues = new int[4];

    /**
     * Date the page is showing; defaults to now unless the intent supplied all three of year,
     * month and day.
     */
    public Calendar nowCalendar;
    public MonthLuckData elrevanData;

    /**
     * Created in initIntentData with this activity as callback, so messages posted from
     * ProgressThread reach handleMessage on the thread that built it.
     */
    public Handler handler;
    public HunyinStatisticsTask dataTask;

    /**
     * Packs a date into the extras initIntentData reads back: year, zero-based month and day as
     * ints plus the Calendar itself. For 15 March 2024 it stores year 2024, monthOfYear 2 and day
     * 15.
     */
    public static Bundle buildDateArgs(Calendar c) {
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, c.get(Calendar.YEAR));
        args.putInt(KEY_MONTH, c.get(Calendar.MONTH));
        args.putInt(KEY_DAY, c.get(Calendar.DAY_OF_MONTH));
        args.putSerializable(KEY_CALENDAR, c);
        return args;
    }

    /**
     * The isGoDetail flag is read in onCreate; when true and the month is locked, payment opens as
     * soon as the page starts.
     */
    public static Bundle buildDetailArgs(boolean  isGoDetail) {
        Bundle args = new Bundle();
        args.putBoolean("isGoDetail", isGoDetail);
        return args;
    }

    public Lunar lunarDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are loaded first because the contact store is read from them on the next
        // line.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        contactStore = ContactStore.getInstance().getContact(mPreferences);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        getSupportActionBar().setElevation(0);
        setContentView(R.layout.elrevan_plug_liuyue_yuncheng_fragment);
        setTitleRes(R.string.elrevan_plug_pay_liuyue_dialog_shop_name);
        // The pay version helper must be attached before payDialog and payController receive it
        // below.
        mPayVersionHelper = (PayVersionHelper) getActionBarConfig().getHelper(getActivity(), "elrevan_pay_version_helper");
        mPayVersionHelper.onCreate(savedInstanceState);
        mPayVersionHelper.attach(this);
        // Order matters: initViews sets vGuideBtn and the scroll view, and initIntentData creates
        // handler, loadingHelper and nowCalendar, all of which refreshData uses. refreshData also
        // sets contact, which dataTask needs below.
        initViews();
        initIntentData();
        refreshData();

        permissionsHelper = new PermissionsHelper();
        payDialog = new ElreVanPayDialog(this);
        payDialog.setPayVersionHelper(mPayVersionHelper);

        PayStateListener stateListener = new PayStateListener() {
            @Override
            public void onComplete() {
            }
        };
        OnAnalysisListener analysisListener = new OnAnalysisListener() {
            @Override
            public void onLuckPayFailed() {
            }

            @Override
            public void onLuckPayError() {
            }

            @Override
            public void onPayResult(String outTradeNo) {
                if (isFinishing()) {
                    return;
                }
                refreshPage(ElrevanAnalysisMonthActivity.this);
                DialogHelper.showAfterPayDialog(getActivity());
            }
        };
        // Two controllers are layered: monthPayController carries the listeners, and
        // ElreVanPayController wraps it together with the pay version helper. The pay type dialog
        // is given the same inner controller.
        PayController monthPayController = new PayController(this, stateListener, analysisListener);
        payController = new ElreVanPayController(this);
        payController.setPayVersionHelper(mPayVersionHelper);
        payController.setPayController(monthPayController);
        payTypeDialog = new ElreVanPayTypeDialog(this, "liuyue");
        payTypeDialog.setCalendar(argCalendar);
        payTypeDialog.setElreVanPayController(monthPayController);
        // Uses the contact that refreshData just resolved, so it has to stay after refreshData.
        dataTask = new HunyinStatisticsTask(contact, getActivity());
        dataTask.execute(new String[]{"17_liuyue"});
        boolean isGoDetail = getIntent().getBooleanExtra("isGoDetail", false);
        // Opens payment straight away when the caller asked for details and the month is not
        // already unlocked.
        if (isGoDetail && !isMonthUnlocked) {
            showPayOrUnlock();
        }
        // Fires the result-page event only if refreshData found the month already unlocked.
        if (isMonthUnlocked) {
            Analytics.onEvent(this, "lyys_order_result", "流月运势_结果页");
        }

        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_PAGE_ENTER, ElrevanAnalysisMonthActivity.class.getName());
    }

    /**
     * Loader id is ignored; this page only uses id 0, restarted in reloadLoader and destroyed in
     * onDestroy.
     */
    @Override
    public Loader<MonthLuckData> onCreateLoader(int id, Bundle args) {
        return new MonthLuckLoader(getActivity(), liuYueComponent);
    }

    /**
     * Runs after showHeader restarts the loader, so selectBean and mRequestData are already set by
     * the network response. Cards must be built before the animations, because
     * startProgressAnimations reads the mProgressItems slots that fillGongList fills.
     */
    @Override
    public void onLoadFinished(Loader<MonthLuckData> loader, MonthLuckData monthLuckData) {

        this.elrevanData = monthLuckData;
        fillGongList(liuYueContainer);
        startProgressAnimations();
    }

    @Override
    public void onLoaderReset(Loader<MonthLuckData> loader) {

    }

    /**
     * Retry handler given to LoadStateView; it repeats only the network request, not the unlock
     * check.
     */
    private void retryLoad(View view) {
        requestData();
    }

    /**
     * 刷新页面
     */
    public static void refreshPage(ElrevanAnalysisMonthActivity activity) {
        // Static entry point used by the pay callback in onCreate to run the full refresh on this
        // activity.
        activity.refreshData();
    }

    /**
     * Re-derives the date fields from nowCalendar, resolves the current contact and sets the
     * unlock state before requesting data. Without a contact it shows a toast and finishes the
     * activity.
     */
    public final void refreshData() {
        lunarDate = LunarCalendarHelper.toLunar(nowCalendar);
        year = nowCalendar.get(Calendar.YEAR);
        month = nowCalendar.get(Calendar.MONTH);
        day = nowCalendar.get(Calendar.DAY_OF_MONTH);

        loadingHelper.showLoading();
        contact = UserManager.getInstance().getCurrentContact();
        if (contact == null) {
            ToastUtil.show(this, "请选择一个用户档案");
            finish();
            return;
        }
        // Builds the paid-month key as lunar year followed by a two-digit month. A month value
        // above 12 is reduced by 12 first, so lunar year 2024 with month 14 gives "202402", and
        // month 3 gives "202403".
        int lunarYear = lunarDate.getLunarYear();
        int lunarMonth = lunarDate.getLunarMonth();
        if (lunarDate.getLunarMonth() > 12) {
            lunarMonth = lunarDate.getLunarMonth() - 12;
        }
        String monthStr = String.format(lunarYear + "%02d", lunarMonth);
        boolean isVip = VipChecker.getInstance().isMonthPaid(contact, monthStr);
        boolean isCurrentMonth = isVipCurrentMonth();
        // A month counts as unlocked if it was paid for this contact, or if a VIP account is
        // viewing the current lunar month. When locked, the pay views get their click listeners
        // and the guide button is hidden.
        if (isVip || isCurrentMonth) {
            findViewById(R.id.pay_layout).setVisibility(View.GONE);
            isMonthUnlocked = true;
            vGuideBtn.setVisibility(View.VISIBLE);
        } else {
            isMonthUnlocked = false;
            findViewById(R.id.pay_layout).setVisibility(View.VISIBLE);
            vGuideBtn.setVisibility(View.GONE);
            bindClickListeners();
        }

        // Runs whether or not the month is unlocked; only the visibility of the rendered cards
        // depends on isMonthUnlocked.
        requestData();

    }

    /**
     * restartLoader drops any earlier MonthLuckData load, so each header refresh ends in exactly
     * one onLoadFinished for the latest load.
     */
    public final void reloadLoader() {
        getSupportLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Reads the date extras written by buildDateArgs; -1 marks a missing value. nowCalendar is
     * moved only when year, month and day are all present, and its time is set to 01:00:00.
     */
    public final void initIntentData() {
        handler = new Handler(this);
        loadingHelper = new LoadingHelper(getActivity());
        Bundle mArguments = getIntent().getExtras();
        year = mArguments.getInt(KEY_YEAR, -1);
        month = mArguments.getInt(KEY_MONTH, -1);
        argCalendar = (Calendar) mArguments.getSerializable(KEY_CALENDAR);
        day = mArguments.getInt(KEY_DAY, -1);
        nowCalendar = Calendar.getInstance();
        if (year != -1 && month != -1 && day != -1) {
            nowCalendar.set(year, month, day, 1, 0, 0);
        }

        lunarDate = LunarCalendarHelper.toLunar(nowCalendar);
        dayAllLayout = findViewById(R.id.day_all_layout);
        liuYueContainer = findViewById(R.id.liuyue_contain);
    }

    /**
     * Sets the scroll-to-top tracking listener; showHeader may later replace it once the month is
     * unlocked.
     */
    public final void initViews() {

        vGuideBtn = findViewById(R.id.yue_detail_guide_text);
        scrollView = findViewById(R.id.elrevan_day_content);
        loadStateView = findViewById(R.id.statuView);
        vPreMonthFly = findViewById(R.id.pre_month_fly);
        vGuideBtn.setOnClickListener(this::onGuideClick);
        scrollView.setScanScrollChangedListener(new SmartScrollView.ScrollListener() {
            @Override
            public void onScrollToTop() {
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_SCROLL_EVENT, StatKeys.MONTH_SCROLL_LABEL);
            }

            @Override
            public void onScrollToBottom() {
            }
        });
        scrollView.setOnTouchListener(this::onScrollTouch);
    }

    /**
     * Pairs a card's progress bar with its percentage text so one message can update both.
     */
    public class ProgressItem {

        public ProgressBar progressBar;
        public TextView progressText;
    }

    /**
     * Counts from 1 up to targetProgress, posting one message per step at 30 ms intervals. A score
     * of 80 gives 80 messages over about 2.4 seconds. It stops early when the activity is
     * finishing or the thread is interrupted. A target of 0 or less still posts one step with
     * value 1.
     */
    public class ProgressThread extends Thread {

        public ProgressItem progressItem;
        public int targetProgress;

        public ProgressThread(ProgressItem progressItem, int targetProgress) {
            this.progressItem = progressItem;
            this.targetProgress = targetProgress;
        }

        @Override
        public void run() {
            int current = 0;
            while (!isFinishing()) {
                current++;
                // The step value travels in Message.what and the item in obj; handleMessage reads
                // them back on the UI thread.
                getHandler(ElrevanAnalysisMonthActivity.this).obtainMessage(current, progressItem).sendToTarget();
                if (current >= targetProgress) {
                    break;
                }
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    /**
     * Loader whose result is a freshly built MonthLuckData; the component constructor argument is
     * not stored.
     */
    public static class MonthLuckLoader
            extends AsyncTaskLoader<MonthLuckData> {

        public MonthLuckData loadedData;

        public MonthLuckLoader(Context context, MingPanLiuYueComponent component) {
            super(context);
        }

        @Override
        public MonthLuckData loadInBackground() {
            loadedData = new MonthLuckData(getContext());
            return loadedData;
        }

        /**
         * forceLoad on every start means a new MonthLuckData is built each time the loader starts
         * or restarts, with no reuse of an earlier result.
         */
        @Override
        public void onStartLoading() {
            forceLoad();
        }

    }

    /**
     * 请求数据
     */
    public void requestData() {
        // Shows the loading state, then sends the contact's profile with a time string built from
        // the selected date. Every outcome ends in a load state: NORMAL with the header filled,
        // EMPTY, or ERROR.
        showLoadStateAt(STATE_LOADING);
        if (contact == null) {
            getActivity().onBackPressed();
            return;
        }
        // Converts the zero-based Calendar month to a one-based solar date, turns it into lunar
        // and back to solar. TimeUtils then formats that round-tripped calendar into the time
        // string sent with the request.
        Lunar lunar = LunarConverter.solarToLunar(year, month + 1, day);
        Calendar calendar = LunarConverter.lunarToSolar(lunar.getLunarYear(), lunar.getLunarMonth(), lunar.getLunarDay());
        String birthdayStr = contact.getBirthday();
        // Drops the last four characters of the stored birthday, so a 12-character value keeps its
        // first 8.
        birthdayStr = birthdayStr.substring(0, birthdayStr.length() - 4);
        String gender = contact.getGender() == 1 ? "male" : "female";
        String birthTime = TimeUtils.formatDate(calendar);

        ElreVanCoreRequestManager instanceLazy = ElreVanCoreRequestManager.Companion.getInstanceLazy();
        instanceLazy.getDoushuRequest(getActivity(), contact.getName(), birthdayStr,
                gender, 0, 1, birthTime, "liuYueYunCheng", TAG).execute(new JsonCallback<ElreVanDataBean>() {

            @Override
            public void onCacheSuccess(CallbackResult<ElreVanDataBean> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onError(CallbackResult<ElreVanDataBean> response) {
                super.onError(response);
                if (getLoadingHelper(ElrevanAnalysisMonthActivity.this) != null) {
                    getLoadingHelper(ElrevanAnalysisMonthActivity.this).dismissLoading();
                }
                showLoadStateAt(STATE_ERROR);

            }

            @Override
            public void onSuccess(CallbackResult<ElreVanDataBean> response) {
                mRequestData = response.getBody();
                // Stores the month list from the response; it may be null, which the check below
                // treats like an empty list.
                setLiuYueList(ElrevanAnalysisMonthActivity.this, getDataBean(ElrevanAnalysisMonthActivity.this).getData().getLiuYueYunCheng());
                if (getLiuYueList(ElrevanAnalysisMonthActivity.this) != null
                        && !getLiuYueList(ElrevanAnalysisMonthActivity.this).isEmpty()) {
                    showLoadStateAt(STATE_NORMAL);
                    // The first entry becomes the selected month. showLunarText goes through
                    // showHeader, which restarts the loader that builds the cards.
                    setSelectedBean(ElrevanAnalysisMonthActivity.this, getLiuYueList(ElrevanAnalysisMonthActivity.this).get(0));
                    String showTime = getSelectedBean(ElrevanAnalysisMonthActivity.this).getTopView().getLunarMonth2SolarText();
                    showLunarText(ElrevanAnalysisMonthActivity.this, showTime);
                } else {
                    if (getLoadingHelper(ElrevanAnalysisMonthActivity.this) != null) {
                        getLoadingHelper(ElrevanAnalysisMonthActivity.this).dismissLoading();
                    }
                    showLoadStateAt(STATE_EMPTY);
                }
            }
        });

    }

    /**
     * 展示当前月的农历和公历对应关系
     */
    public final void showHeader(String showSolor) {
        // Fills the header with the selected month text and the contact's name, gender and
        // birthday, then restarts the loader. This makes it the step that leads to the cards being
        // drawn.
        TextView vCurrentSolor = findViewById(R.id.current_lunar2solor);
        TextView vUserName = findViewById(R.id.user_info);
        TextView vBirthday = findViewById(R.id.user_birthday);
        TextView vSampleText = findViewById(R.id.sample_text);
        vSampleText.setVisibility(View.GONE);
        String name = contact.getName();
        String gender = getString((contact.getGender() == 1) ? R.string.elrevan_plug_male : R.string.elrevan_plug_famale);
        vCurrentSolor.setText(showSolor);
        vUserName.setText(name);
        vBirthday.setText(gender + "　" + contact.getBirthdayString(getActivity()));
        reloadLoader();
        //统计
        if (isMonthUnlocked) {
            // For an unlocked month, the scroll-to-top listener from initViews is replaced, so
            // scrolling to the top reports the order-result event instead of the month scroll
            // event.
            scrollView.setScanScrollChangedListener(new SmartScrollView.ScrollListener() {
                @Override
                public void onScrollToTop() {
                    Analytics.trackEvent("lyys_order_result");
                }

                @Override
                public void onScrollToBottom() {

                }
            });
        }
    }

    private void onGuideClick(View view) {
        // Opens the year page for the selected solar year, but never for an earlier year than the
        // current one: a selection in 2023 viewed in 2024 opens 2024.
        int year = lunarDate.getSolarYear();
        year = (year < ElreVanHomeActivity.Companion.getCurrentYear()) ? ElreVanHomeActivity.Companion.getCurrentYear() : lunarDate.getSolarYear();
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_GUIDE_EVENT, StatKeys.MONTH_GUIDE_LABEL);
        Intent intent = new Intent(getActivity(), ElrevanPanYearActivity.class);
        Bundle bundle = ElrevanPanYearActivity.createBasicArguments(year, true);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * True only when a VIP user info exists and the selected lunar year and month equal today's. A
     * VIP account therefore unlocks only the current lunar month.
     */
    public final boolean isVipCurrentMonth(){
        Calendar calendar = Calendar.getInstance();
        Lunar currLunar = LunarCalendarHelper.toLunar(calendar);
        int currLunarYear = currLunar.getLunarYear();
        int currLunarMonth = currLunar.getLunarMonth();
        int selectedLunarYear = lunarDate.getLunarYear();
        int selectedLunarMonth = lunarDate.getLunarMonth();
        return AccountHelper.getInstance().getUserInfo() != null
                && AccountHelper.getInstance().getUserInfo().isVip()
                && currLunarYear == selectedLunarYear
                && currLunarMonth == selectedLunarMonth;
    }

    /**
     * Records a touch event on every move; returning false lets the scroll view handle the touch
     * normally.
     */
    private boolean onScrollTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            //滚动
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_TOUCH_EVENT, StatKeys.MONTH_TOUCH_LABEL);
        }
        return false;
    }

    /**
     * Holds the views of one inflated gong card.
     */
    public class GongViewHolder {

        public MingPanView mingPanView;
        public TextView rightText;
        public TextView yunShiText;
        public TextView yingXiangText;
        public TextView progressNum;
        public TextView yunShiPayButton;
        public TextView goToPanButton;
        public LinearLayout detailContent1;
        public LinearLayout detailContent2;
        public TextView itemTitle;
        public ProgressBar itemProgressBar;
    }

    /**
     * Applies the color to the whole string; "B" with mainColor becomes one purple span covering
     * its single character.
     */
    public static SpannableString colorText(String text, int color) {
        SpannableString spannableText = new SpannableString(text);
        spannableText.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableText;
    }

    /**
     * Removes old cards before adding new ones, so a repeated load does not stack duplicates. The
     * i-th card is built from the i-th gong of the selected month, with the matching name array
     * passed along.
     */
    public final void fillGongList(LinearLayout vContainer) {
        vContainer.removeAllViews();
        Resources resources = getResources();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        String[] gongNames = resources.getStringArray(R.array.elrevan_plug_liuyue_gong_name);
        List<ElreVanLiuYueYunChengBean.GoogViewBean> gongList = selectBean.getGoogView();
        boolean isVip = isMonthUnlocked;
        for (int i = 0; i < gongList.size(); i++) {
            ElreVanLiuYueYunChengBean.GoogViewBean gongViewBean = gongList.get(i);
            View itemView = buildGongView(inflater, resources, gongNames, i, gongViewBean);
            // 未解锁时只显示第一宫
            if (i >= 1 && !isVip) {
                itemView.setVisibility(View.GONE);
            }
            vContainer.addView(itemView);
        }
    }

    /**
     * Inflates one card without a parent, binds the chart adapter to the whole response plus this
     * gong, and records its progress item in slot index for startProgressAnimations. The bar stays
     * INVISIBLE until startProgressAnimation shows it.
     */
    public final View buildGongView(LayoutInflater inflater,
                               Resources resources,
                               String[] gongNames,
                               int index,
                               ElreVanLiuYueYunChengBean.GoogViewBean viewBean) {
        View root = inflater.inflate(R.layout.elrevan_plug_liuyue_detail_item_layout, null);
        GongViewHolder holder = createGongViewHolder(root, index);
        // This adapter is the one createGongViewHolder installed with null data; the data and the
        // current gong are set here.
        MingPanAdapter adapter = (MingPanAdapter) holder.mingPanView.getMingAdapter();
        adapter.setDataBean(mRequestData);
        adapter.setGongBean(viewBean);
        adapter.setCurrentGong(index);
        adapter.setGongNameBgColor(resources.getColor(R.color.elrevan_plug_gong_name_bg_color));
        adapter.setGongLineColor(resources.getColor(R.color.elrevan_plug_gong_line_color));
        adapter.setGongSanFangSiZhengLineColor(resources.getColor(R.color.elrevan_plug_gong_sanfangsizheng_line_color));
        adapter.setGongBgFocusColor(resources.getColor(R.color.elrevan_plug_gong_bgfocus_color));
        adapter.setGongSiHuaBgColor(resources.getColor(R.color.elrevan_plug_gong_sihua_bg_color));

        holder.itemTitle.setText(viewBean.getTitle());

        ProgressItem progressItem = new ProgressItem();
        holder.itemProgressBar.setVisibility(View.INVISIBLE);

        progressItem.progressBar = holder.itemProgressBar;
        progressItem.progressText = holder.progressNum;
        mProgressItems[index] = progressItem;
        // Each right-hand entry becomes key, then the value in mainColor, then a newline. Text "A"
        // and value "B" give "AB\n" with only B colored.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<ElreVanLiuYueYunChengBean.GoogViewBean.RightBean> googViewRights = viewBean.getRight();
        for (int i = 0; i < googViewRights.size(); i++) {
            ElreVanLiuYueYunChengBean.GoogViewBean.RightBean rightBean = googViewRights.get(i);
            String key = rightBean.getText();
            String value = rightBean.getValue();
            builder.append(key)
                    .append(colorText(value, mainColor))
                    .append("\n");
        }
        holder.rightText.setText(builder);

        List<String> yunshiContentList = viewBean.getYunShiContent();
        SpannableStringBuilder yunShiBuilder = new SpannableStringBuilder();
        // The two detail sections are made visible only when their list has entries; otherwise
        // they keep the visibility from the layout and their text stays unset.
        if (yunshiContentList != null && yunshiContentList.size() > 0) {
            holder.detailContent1.setVisibility(View.VISIBLE);
            for (int i = 0; i < yunshiContentList.size(); i++) {
                yunShiBuilder.append(yunshiContentList.get(i))
                        .append("\n");

            }
            holder.yunShiText.setText(yunShiBuilder);
        }

        List<String> yingxiangContentList = viewBean.getGuanjianContent();
        SpannableStringBuilder yingxiangBuilder = new SpannableStringBuilder();
        if (yingxiangContentList != null && yingxiangContentList.size() > 0) {
            holder.detailContent2.setVisibility(View.VISIBLE);
            for (int i = 0; i < yingxiangContentList.size(); i++) {
                yingxiangBuilder.append(yingxiangContentList.get(i))
                        .append("\n");

            }
            holder.yingXiangText.setText(yingxiangBuilder);
        }

        return root;
    }

    /**
     * Looks up the card's views, zeroes its bar and installs a MingPanAdapter for the month
     * request type. Only card 0 shows the chart button, and it also shows the pay button while
     * checkMonthUnlocked is false.
     */
    public final GongViewHolder createGongViewHolder(View root, int index) {
        GongViewHolder holder = new GongViewHolder();
        holder.mingPanView = root.findViewById(R.id.liunian_minggong);
        holder.rightText = root.findViewById(R.id.liunian_right_text);
        holder.yunShiText = root.findViewById(R.id.liuyue_content_yunshi);
        holder.yingXiangText = root.findViewById(R.id.liuyue_content_yingxiang);
        holder.progressNum = root.findViewById(R.id.progress_num);
        holder.itemTitle = root.findViewById(R.id.yue_item_text);
        holder.detailContent1 = root.findViewById(R.id.liuyue_detail_content1);
        holder.detailContent2 = root.findViewById(R.id.liuyue_detail_content2);
        holder.itemProgressBar = root.findViewById(R.id.yue_item_progressBar);
        holder.itemProgressBar.setProgress(0);
        holder.yunShiPayButton = root.findViewById(R.id.vPayLiuYueYunShiBtn);
        holder.goToPanButton = root.findViewById(R.id.vGoToLiuYuePan);

        Resources resources = getResources();
        MingPanAdapter adapter = new MingPanAdapter(getActivity(), null, holder.mingPanView, index, ElreVanRequestType.liuYueYunCheng);
        adapter.setGongNameBgColor(resources.getColor(R.color.elrevan_plug_gong_name_bg_color));
        adapter.setGongSiHuaBgColor(resources.getColor(R.color.elrevan_plug_gong_sihua_bg_color));
        adapter.setGongNameBgColor(resources.getColor(R.color.elrevan_plug_gong_name_bg_color));
        holder.mingPanView.setMingAdapter(adapter);

        if(index == 0){
            holder.goToPanButton.setVisibility(View.VISIBLE);
            // Re-runs the full unlock check, so the pay button follows the current pay state
            // rather than the cached isMonthUnlocked.
            if(checkMonthUnlocked()){
                holder.yunShiPayButton.setVisibility(View.GONE);
            } else {
                holder.yunShiPayButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.yunShiPayButton.setVisibility(View.GONE);
            holder.goToPanButton.setVisibility(View.GONE);
        }

        holder.yunShiPayButton.setOnClickListener(this::onYunShiPayClick);
        holder.goToPanButton.setOnClickListener(this::onGoToPanClick);

        return holder;
    }

    /**
     * 当月是否已解锁
     */
    public final boolean checkMonthUnlocked() {
        // Same unlock rule and month key as refreshData, but it only reports the result. It also
        // refreshes the contact field from UserManager and leaves isMonthUnlocked alone.
        contact = UserManager.getInstance().getCurrentContact();
        int lunarYear = lunarDate.getLunarYear();
        int lunarMonth = lunarDate.getLunarMonth();
        if (lunarDate.getLunarMonth() > 12) {
            lunarMonth = lunarDate.getLunarMonth() - 12;
        }
        String monthStr = String.format(lunarYear + "%02d", lunarMonth);
        boolean isVip = VipChecker.getInstance().isMonthPaid(contact, monthStr);
        boolean isCurrentMonth = isVipCurrentMonth();
        return isVip || isCurrentMonth;
    }

    /**
     * State codes handed to LoadStateView.showState.
     */
    private final static int STATE_NORMAL = 4;
    private final static int STATE_EMPTY = 3;
    private final static int STATE_ERROR = 2;
    private final static int STATE_LOADING = 1;

    /**
     * Does nothing until initViews has set scrollView. The retry action reruns requestData.
     */
    public final void showLoadStateAt(int state) {
        if (scrollView != null) {
            LoadStateView.showState(scrollView, loadStateView, state, this::retryLoad);
        }
    }

    /**
     * Expects at least mTempValues.length gongs and matching filled mProgressItems slots; each bar
     * animates up to that gong's total score.
     */
    public final void startProgressAnimations() {
        List<ElreVanLiuYueYunChengBean.GoogViewBean> gongList = selectBean.getGoogView();
        for (int i = 0; i < mTempValues.length; i++) {
            ElreVanLiuYueYunChengBean.GoogViewBean viewBean = gongList.get(i);
            int gongTotalScore = viewBean.getTotalScore();
            startProgressAnimation(mProgressItems[i], gongTotalScore);
        }
    }

    public final void startProgressAnimation(ProgressItem progressItem, int progress) {
        progressItem.progressBar.setVisibility(View.VISIBLE);
        new ProgressThread(progressItem, progress).start();
        // Dismissed on each call, so the loading dialog closes when the first bar starts.
        loadingHelper.dismissLoading();
    }

    /**
     * A failed pay shows the pay-cancel reminder, which offers to reopen payment.
     */
    @Override
    public void onLuckPayFailed() {
        showRemindDialog();
        Analytics.onEvent(this, "V540_pay_month_luck_fail");
    }

    /**
     * Runs on the handler's thread for each ProgressThread step: what 37 sets the bar to 37 and
     * the text to "37%".
     */
    @Override
    public boolean handleMessage(Message msg) {
        ProgressItem item = (ProgressItem) msg.obj;
        item.progressBar.setProgress(msg.what);
        item.progressText.setText(msg.what + "%");
        return true;
    }

    /**
     * Created once and reused, so the open-now listener is set only on first use.
     */
    public PayCancelRemidDialog remindDialog;

    public final void showRemindDialog() {
        if (remindDialog == null) {
            remindDialog = new PayCancelRemidDialog();
            Bundle params = new Bundle();
            params.putInt("keyRemindType", 0);
            remindDialog.setArguments(params);
            // Choosing open now goes to payAndRefreshDetail, which always uses the pay type
            // dialog, not the choice made in showPayOrUnlock.
            remindDialog.setOnClickOpenListener(new PayCancelRemidDialog.PayCancelListener() {
                @Override
                public void onOpenNowClick() {
                    payAndRefresh(ElrevanAnalysisMonthActivity.this);

                }

                @Override
                public void onCloseClick() {

                }
            });
        }

        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, such as when a pay callback arrives late.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(remindDialog, remindDialog.getClass().getSimpleName()).
                commitAllowingStateLoss();
    }

    /**
     * 弹出解锁支付
     */
    public final void payAndRefreshDetail() {
        // Passes the displayed date to the controller before showing the pay type dialog, so
        // payment applies to that month.
        payController.setPayCalendar(nowCalendar);
        payTypeDialog.showDialog();
    }

    @Override
    public void onLuckPayError() {
        Analytics.onEvent(this, "V540_pay_month_luck_fail");
    }

    /**
     * Ignored while finishing. Otherwise it logs the result page and re-runs refreshData so the
     * unlock state and cards reflect the new payment.
     */
    @Override
    public void onPayResult(String productId) {
        if (isFinishing()) {
            return;
        }
        Analytics.onEvent(this, "lyys_order_result", "流月运势_结果页");
        refreshData();
        DialogHelper.showAfterPayDialog(getActivity());
    }

    /**
     * Static accessors used from the anonymous request callback to read and write this activity's
     * state.
     */
    public static List<ElreVanLiuYueYunChengBean> getLiuYueList(ElrevanAnalysisMonthActivity activity) {
        return activity.liuYueYunChengList;
    }

    public static List<ElreVanLiuYueYunChengBean> setLiuYueList(ElrevanAnalysisMonthActivity activity,
                                     List<ElreVanLiuYueYunChengBean> beanList) {
        activity.liuYueYunChengList = beanList;
        return beanList;
    }

    public static void showLunarText(ElrevanAnalysisMonthActivity activity,
                                      String showSolor) {
        activity.showHeader(showSolor);
    }

    public static LoadingHelper getLoadingHelper(ElrevanAnalysisMonthActivity activity) {
        return activity.loadingHelper;
    }

    /**
     * Called only for a locked month; each of these views routes through onClick to
     * showPayOrUnlock.
     */
    public final void bindClickListeners() {
        findViewById(R.id.pay_layout).setOnClickListener(this);
        findViewById(R.id.pay_btn_layout).setOnClickListener(this);
        findViewById(R.id.elrevan_pay_content_lock_bg).setOnClickListener(this);
        findViewById(R.id.elrevan_pay_shiye_lock_bg).setOnClickListener(this);
        findViewById(R.id.elrevan_pay_caiyun_lock_bg).setOnClickListener(this);
    }

    private void onYunShiPayClick(View view) {
        showPayOrUnlock();
    }

    /**
     * Opens the month chart page for today's date, not the selected date, with go-to-detail turned
     * off.
     */
    private void onGoToPanClick(View view) {
        Intent intent = new Intent(getActivity(), ElrevanPanMonthPanActivity.class);
        Bundle bundle = ElrevanPanMonthPanActivity.createGoDetailBundle(false);
        intent.putExtras(bundle);
        Calendar currentCalendar = Calendar.getInstance();
        Bundle calendarToBundle = ElrevanPanMonthPanActivity.calendarToBundle(currentCalendar);
        intent.putExtras(calendarToBundle);
        getActivity().startActivity(intent);
    }

    /**
     * Re-resolves the contact and finishes the activity with a toast if there is none. The
     * application decides the dialog: when it is an AppChecker that asks for it, the pay type
     * dialog is used, and in every other case the plain pay dialog. Either way it gets nowCalendar
     * first.
     */
    public final void showPayOrUnlock() {
        if ((contact = UserManager.getInstance().getCurrentContact()) == null) {
            ToastUtil.show(this, "请选择一个用户档案");
            finish();
            return;
        }
        Context application = getActivity().getApplicationContext();
        if (application instanceof AppChecker) {
            AppChecker appChecker = (AppChecker) application;
            if (appChecker.usePayTypeDialog()) {
                payController.setPayCalendar(nowCalendar);
                payTypeDialog.showDialog();
            } else {
                payDialog.setPayCalendar(nowCalendar);
                payDialog.show();
            }
        } else {
            payDialog.setPayCalendar(nowCalendar);
            payDialog.show();
        }
    }

    /**
     * Forwards the result to the pay helper, then always refreshes, because a returning screen may
     * have changed the pay state. Request code 1 with result code 1 also closes the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPayVersionHelper.onActivityResult(requestCode, resultCode, data);
        refreshData();
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // All five pay-related ids act the same: open payment, then log three analytics events.
        int id = v.getId();
        if (id == R.id.pay_layout
                || id == R.id.pay_btn_layout
                || id == R.id.elrevan_pay_content_lock_bg
                || id == R.id.elrevan_pay_shiye_lock_bg
                || id == R.id.elrevan_pay_caiyun_lock_bg) {
            showPayOrUnlock();

            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatParams.PAY_CLICK_EVENT, StatParams.PAY_CLICK_LABEL);
            Analytics.onEvent(this, "V540_all_months_luck_detail");
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_UNLOCK_EVENT, StatKeys.MONTH_UNLOCK_LABEL);
        }
    }

    /* ******************** menu ********************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home leaves directly when the month is unlocked or no reminder is due. If a reminder is
        // due, it opens payment, stores the time for the next check, and falls through to the
        // superclass handler.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_BACK_EVENT, StatKeys.MONTH_BACK_LABEL);
                if(checkMonthUnlocked()){
                    finish();
                    return true;
                } else {
                    //未解锁，弹框
                    if(!AppState.getInstance().shouldShowPayReminder()){
                        finish();
                        return true;
                    } else {
                        showPayOrUnlock();
                        AppState.getInstance().setPayReminderTime(System.currentTimeMillis());
                    }
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 返回按钮监听
     */
    @Override
    public void onBackPressedSupport() {
        // Mirrors the home-button rule: a locked month with a reminder due shows payment and
        // records the time instead of going back.
        if(!checkMonthUnlocked()){
            if(AppState.getInstance().shouldShowPayReminder()){
                showPayOrUnlock();
                AppState.getInstance().setPayReminderTime(System.currentTimeMillis());
            }  else {
                super.onBackPressedSupport();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.liunian_daily_menu, menu);
        return true;
    }

    /**
     * The statistics task is cancelled before super.onDestroy. The loading dialog, pay helper,
     * scroll listener, loader 0 and the network requests tagged with TAG are then released.
     */
    @Override
    public void onDestroy() {
        if (dataTask != null && dataTask.getStatus() == AsyncTask.Status.RUNNING) {
            dataTask.cancel(true);
        }
        super.onDestroy();
        if (loadingHelper != null) {
            loadingHelper.dismissLoading();
        }
        if (mPayVersionHelper != null) {
            mPayVersionHelper.onDestroy();
        }
        scrollView.setScanScrollChangedListener(null);
        getSupportLoaderManager().destroyLoader(0);

        ElreVanCoreRequestManager.Companion.getInstanceLazy().cancelByTag(TAG);
    }

    public static ElreVanDataBean getDataBean(ElrevanAnalysisMonthActivity activity) {
        return activity.mRequestData;
    }

    public PermissionsHelper permissionsHelper;

    /**
     * Forwards permission results to the helper created in onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Static wrappers taking the activity as an argument, used where code refers to the activity
     * from a callback.
     */
    public static void showLoadState(ElrevanAnalysisMonthActivity activity,
                                     int stateId) {
        activity.showLoadStateAt(stateId);
    }

    public static ElreVanLiuYueYunChengBean setSelectedBean(ElrevanAnalysisMonthActivity activity,
                                                          ElreVanLiuYueYunChengBean bean) {
        activity.selectBean = bean;
        return bean;
    }

    public static ElreVanLiuYueYunChengBean getSelectedBean(ElrevanAnalysisMonthActivity activity) {
        return activity.selectBean;
    }

    /**
     * Static route used by the reminder dialog to open the pay type dialog for the displayed
     * month.
     */
    public static void payAndRefresh(ElrevanAnalysisMonthActivity activity) {
        activity.payAndRefreshDetail();
    }

    /**
     * Gives ProgressThread the handler that delivers its steps to handleMessage.
     */
    public static Handler getHandler(ElrevanAnalysisMonthActivity activity) {
        return activity.handler;
    }

    /**
     * Current user contact; reassigned by refreshData, checkMonthUnlocked and showPayOrUnlock from
     * UserManager, and read by requestData and showHeader.
     */
    public ElrevanContact contact;
    /**
     * Pay collaborators created in onCreate; showPayOrUnlock and payAndRefreshDetail depend on
     * them being set before any pay click arrives.
     */
    public PayVersionHelper mPayVersionHelper;
    public ElreVanPayDialog payDialog;
    public ElreVanPayController payController;
    public ElreVanPayTypeDialog payTypeDialog;
    public MingPanLiuYueComponent liuYueComponent;

}
