/*
 * Shows the daily chart for the user's current contact on one chosen date, and lets the user step
 * a day back or forward or open the matching analysis screen. onCreate reads the date from the
 * intent extras, with today as the default, stores it in calendar and sends the first chart
 * request. A successful response runs setupChart, which builds the adapter and calls
 * updateDayView(false). Day-button clicks move calendar in place and call updateDayView(true),
 * which may send a new request. requestSeq makes sure only the newest request's callbacks change
 * the screen, and onDestroy cancels requests by TAG.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import mingpan.DailyMingPanAdapter;
import mingpan.MingPanAdapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import stat.StatKeys;

import com.talvavan.pay.LoadStateView;
import analytics.Analytics;

import net.sydalor.CallbackResult;

import lunar.LunarCalendarHelper;

import user.UserManager;

import java.util.Calendar;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.TransitionHelper;
import oms.mmc.fortunetelling.independent.elrevan.util.PageTimeHelper;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;
import oms.mmc.numerology.Lunar;
import oms.mmc.permissionshelper.PermissionsHelper;

import callback.JsonCallback;

import toast.ToastUtil;

public class ElrevanPanDailyActivity extends ElreVanBaseActionBarActivity implements View.OnClickListener {
    public static final String TAG = "ElrevanPanDailyActivity";
    /**
     * Taken from UserManager in onCreate, which finishes the activity when it is null, so the
     * other methods read it without checks.
     */
    public ElrevanContact contact;
    /**
     * 日历
     */
    public Calendar calendar;
    /**
     * Body of the latest accepted response; setupChart hands it to a new adapter.
     */
    public ElreVanDataBean data;
    /**
     * Filled only in onCreate from the extras, with month 1-based; day navigation changes
     * calendar, not these fields.
     */
    public int year, month, day;
    /**
     * Bound in setupChart, so they stay null until the first successful response arrives.
     */
    public Button yunchengDayButton, preDayButton, nextDayButton;
    public MingPanView mingPanView;
    public DailyMingPanAdapter chartAdapter;
    public LoadStateView loadStateView;
    /**
     * Increased once per request; each callback compares its captured value with this field and
     * drops responses from older requests.
     */
    private int requestSeq;
    /**
     * Upper year limit for navigation: in this year the next button is hidden, and past it the
     * chart is cleared.
     */
    public final int maxYear = 2048;

    public TransitionHelper lifecycleHelper;

    public PermissionsHelper permissionHelper;
    public View liuriContainerLayout;
    public LinearLayout bottomLayout;

    public MingPanAdapter.OnGongTouchListener gongTouchListener = new MingPanAdapter.OnGongTouchListener() {
        @Override
        public void onGongTouch(int gongIndex) {
            // Index -1 toggles full-screen mode; other indices are ignored by this listener.
            if (gongIndex == -1) {
                toggleActionBar();
            }
        }
    };

    /**
     * 构建日期Bundle数据
     */
    public static Bundle buildDateBundle(int year, int monthOfYear, int day) {
        // Uses the same keys that onCreate reads; monthOfYear is expected 1-based.
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("monthOfYear", monthOfYear);
        bundle.putInt("day", day);
        return bundle;
    }

    /**
     * 构建日期Bundle数据
     */
    public static Bundle buildDateBundleFromCalendar(Calendar calendar) {
        Bundle bundle = new Bundle();
        bundle.putInt("year", calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so March gives MONTH 2 and is stored as 3, matching the
        // 1-based value onCreate expects.
        bundle.putInt("monthOfYear", calendar.get(Calendar.MONTH) + 1);
        bundle.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        return bundle;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleRes(R.string.elrevan_plug_yueli_liuri_paipan);
        requestAds(false);
        setContentView(R.layout.elrevan_plug_liuri_fragment);
        this.mingPanView = (MingPanView) findViewById(R.id.liuri_view);
        this.loadStateView = (LoadStateView) findViewById(R.id.statuView);
        // Extras hold the date produced by buildDateBundle or buildDateBundleFromCalendar.
        Bundle bundle2 = getIntent().getExtras();
        contact = UserManager.getInstance().getCurrentContact();
        if (contact == null) {
            ToastUtil.show(this, "请选择一个用户档案");
            finish();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Missing keys fall back to today: get(1), get(2) and get(5) are YEAR, MONTH and
        // DAY_OF_MONTH, and the month gets +1 to match the stored 1-based form.
        year = bundle2.getInt("year", calendar.get(1));
        month = bundle2.getInt("monthOfYear", calendar.get(2) + 1);
        day = bundle2.getInt("day", calendar.get(5));
        // Turns the 1-based month back into Calendar's zero-based form and fixes the time at
        // 01:00.
        calendar.set(year, month - 1, day, 1, 0);
        this.calendar = calendar;

        permissionHelper = new PermissionsHelper();
        // The chart and buttons are only built when this request succeeds, so nothing here touches
        // them yet.
        requestLiuRiMingPan();
        initLifecycleHelper();
        Analytics.onEvent(this, "V540_day_luck_show");
        EventLogger.Companion.getInstance().onEvent(this, StatKeys.DAILY_PAN_SHOW, ElrevanPanDailyActivity.class.getName());

        // Started on the main looper and stopped in both onStop and onDestroy; the listener
        // ignores the reported time.
        PageTimeHelper.Companion.getInstance().start(getMainLooper());
        PageTimeHelper.Companion.getInstance().setOnTimeListener(new PageTimeHelper.OnTimeListener() {
            @Override
            public void onTime(double costTime) {
            }
        });
        EventLogger.Companion.getInstance().onEvent(getActivity(), StatKeys.DAILY_PAN_VISIT, ElrevanPanDailyActivity.class.getName());
    }

    /**
     * 获取当前Calendar相对contact的Calendar的日期偏移
     */
    public final int getDayOffset() {
        // Divides both epoch times by the milliseconds in a day and subtracts, giving a whole-day
        // difference. Example: a start of 100,000,000 and an end of 150,000,000 both divide to 1,
        // so the raw offset is 0.
        long startTimeInMillis = contact.getCalendar().getTimeInMillis();
        long endTimeInMillis = calendar.getTimeInMillis();
        // 86400000 毫秒为一天
        int dayOffset = (int) (endTimeInMillis / 86400000L - startTimeInMillis
                / 86400000L);
        // Near zero, integer division can misplace the day boundary, so the day of month decides.
        // The same day gives 0; otherwise the sign of the raw millisecond difference gives 1 or
        // -1. In the example above, if the days differ, end > start gives 1.
        if (Math.abs(dayOffset) <= 1) {
            if (contact.getCalendar().get(Calendar.DAY_OF_MONTH) == calendar
                    .get(Calendar.DAY_OF_MONTH)) {
                dayOffset = 0;
            } else {
                if (endTimeInMillis - startTimeInMillis > 0) {
                    dayOffset = 1;
                } else {
                    dayOffset = -1;
                }
            }
        }
        return dayOffset;
    }

    /**
     * Repeats the request for the date currently held in calendar.
     */
    private void onRetryClick(View v) {
        requestLiuRiMingPan();
    }

    /**
     * 配置按钮和命盘
     */
    public void setupChart() {
        // Runs after every successful response, so the views are looked up again and their
        // listeners set again each time.
        yunchengDayButton = (Button) findViewById(R.id.yuncheng_day_btn);
        preDayButton = (Button) findViewById(R.id.pre_day_btn);
        nextDayButton = (Button) findViewById(R.id.next_day_btn);
        bottomLayout = (LinearLayout) findViewById(R.id.elrevan_plug_liuripan_bottom);
        yunchengDayButton.setOnClickListener(this);
        preDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        liuriContainerLayout = findViewById(R.id.liuri_container_layout);
        mingPanView.setTouchFlags(true, true);

        // A new adapter wraps the latest data and replaces any earlier one on the view.
        this.chartAdapter = new DailyMingPanAdapter(getActivity(), mingPanView, data);
        this.chartAdapter.setOnTouchGongListener(gongTouchListener);
        Resources resources = getResources();
        this.chartAdapter.setCenterBgDrawable(resources.getDrawable(R.drawable.elrevan_plug_mingpan_center_bg));
        this.chartAdapter.setShareLogoDrawable(resources.getDrawable(R.drawable.elrevan_plug_lingji_share_logo));
        this.chartAdapter.setShareLogoQianseDrawable(resources.getDrawable(R.drawable.elrevan_plug_share_logo_qianse));
        this.chartAdapter.setShareLogoSmallDrawable(resources.getDrawable(R.drawable.elrevan_plug_lingji_share_logo_small));
        this.chartAdapter.setWatermarkDrawable(resources.getDrawable(R.drawable.elrevan_plug_watermark_logo));
        this.chartAdapter.setGongNameBgColor(resources.getColor(R.color.elrevan_plug_gong_name_bg_color));
        this.chartAdapter.setGongLineColor(resources.getColor(R.color.elrevan_plug_gong_line_color));
        this.chartAdapter.setGongSanFangSiZhengLineColor(resources.getColor(R.color.elrevan_plug_gong_sanfangsizheng_line_color));
        this.chartAdapter.setGongBgFocusColor(resources.getColor(R.color.elrevan_plug_gong_bgfocus_color));
        this.chartAdapter.setGongSiHuaBgColor(resources.getColor(R.color.elrevan_plug_gong_sihua_bg_color));
        this.chartAdapter.setGongNameBgColor(getResources().getColor(R.color.elrevan_plug_gong_name_bg_color));

        mingPanView.setMingAdapter(this.chartAdapter);
        // Only the end of a scale gesture is logged; the start is ignored.
        mingPanView.setOnHappenScaleListener(new MingPanView.OnHappenScaleListener() {
            @Override
            public void onScaleStart() {

            }

            @Override
            public void onScaleEnd() {
                EventLogger.Companion.getInstance().onEvent(getActivity(), StatKeys.DAILY_PAN_SCALE, "true");
            }
        });
        // Passes false so button state is refreshed without a new request; true here would loop
        // request → setupChart → request.
        updateDayView(false);
    }

    public final void setLoadState(int loadState) {
        // The retry listener sends the same request again for the current date.
        LoadStateView.showState(mingPanView, loadStateView, loadState, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });
    }

    /**
     * 获取流日命盘
     */
    public final void requestLiuRiMingPan() {
        // 1：加载中
        setLoadState(1);
        // Drops the last four characters of the stored birthday before sending it; a string
        // shorter than four characters makes substring throw.
        String birthday = contact.getBirthday();
        birthday = birthday.substring(0, birthday.length() - 4);
        // Gender 1 maps to "male"; any other value maps to "female".
        String sex = contact.getGender() == 1 ? "male" : "female";
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // Builds a year-month-day tag with two-digit month and day: month 3 and day 7 become "03"
        // and "07" after the year.
        String tagTime = year + (month <=9 ? "0" + month:"" + month)+ (day <= 9 ? "0" + day :"" + day);

        // Captured so the callbacks below can tell whether a newer request has started since.
        final int seq = ++requestSeq;
        ElreVanCoreRequestManager requestManager = ElreVanCoreRequestManager.Companion.getInstanceLazy();
        // The request carries TAG, which lets onDestroy cancel it through cancelByTag.
        requestManager.getDoushuRequest(getActivity(), contact.getName(), birthday, sex, 0, -1, tagTime, "liuRiMingPan", TAG).execute(new JsonCallback<ElreVanDataBean>() {
            @Override
            public void onCacheSuccess(CallbackResult<ElreVanDataBean> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onError(CallbackResult<ElreVanDataBean> response) {
                super.onError(response);
                // An error from an older request must not replace the state of a newer one.
                if (seq != requestSeq) {
                    return;
                }
                // 2：加载失败
                setLoadState(2);
            }

            @Override
            public void onSuccess(CallbackResult<ElreVanDataBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                // data is replaced before the check, so a response without a daily chart still
                // overwrites it but leaves the old adapter in place and shows state 3.
                data = response.getBody();
                if(data.getData().getLiuRiMingPan() != null){
                    setupChart();
                    // 4：加载完成
                    setLoadState(4);
                }else{
                    // 3：无数据
                    setLoadState(3);
                }
            }
        });
    }

    /**
     * 初始化生命周期辅助对象
     */
    public final void initLifecycleHelper() {
        // Must exist before onResume and onPause, which forward to it.
        lifecycleHelper = new TransitionHelper(this);
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    /**
     * 打开解析
     */
    public final void openAnalysisActivity() {
        Intent intent = new Intent(this, ElrevanAnalysisDailyActivity.class);
        // The analysis screen gets its date from calendar, so it matches the day currently shown.
        intent.putExtras(ElrevanAnalysisDailyActivity.makeArguments(calendar));
        EventLogger.Companion.getInstance().onEvent(getActivity(), StatKeys.DAILY_PAN_ANALYSIS, StatKeys.LABEL_ANALYSIS);
        startActivity(intent);
    }

    /**
     * 刷新天视图
     *
     * @param reRequestData true：天选择时重新请求数据； false：第一次加载视图不重新请求数据
     */
    public final void updateDayView(boolean reRequestData) {
        // The label uses the solar fields of the converted Lunar value, with +1 on the month.
        Lunar lunar = LunarCalendarHelper.toLunar(calendar);
        String dayStr = lunar.getSolarYear() + "年" +
                getString(R.string.elrevan_plug_liuri_yuncheng, lunar.getSolarMonth() + 1, lunar.getSolarDay());
        yunchengDayButton.setText(dayStr);
        EventLogger.Companion.getInstance().onEvent(getActivity(), StatKeys.DAILY_PAN_DATE, dayStr);

        int year = calendar.get(Calendar.YEAR);
        // Past maxYear the adapter's data is cleared and the method returns before the offset
        // check, so no request is sent.
        if (year > maxYear) {
            preDayButton.setVisibility(View.VISIBLE);
            nextDayButton.setVisibility(View.GONE);
            chartAdapter.setDataBean(null);
            return;
        } else if (year == maxYear) {
            preDayButton.setVisibility(View.VISIBLE);
            nextDayButton.setVisibility(View.GONE);
        } else {
            nextDayButton.setVisibility(View.VISIBLE);
        }
        // The contact's own date is the earliest allowed day: a negative offset clears the chart
        // and sends no request, and an offset of 0 hides the previous button.
        int dayOffset = getDayOffset();
        if (dayOffset < 0) {
            chartAdapter.setDataBean(null);
            preDayButton.setVisibility(View.GONE);
            return;
        } else if (dayOffset == 0) {
            preDayButton.setVisibility(View.GONE);
        } else {
            preDayButton.setVisibility(View.VISIBLE);
        }
        // Only click handling passes true; the first layout from setupChart does not request
        // again.
        if (reRequestData) {
            requestLiuRiMingPan();
        }
    }

    /**
     * 显示或者隐藏标题栏和底部bottomLayout
     */
    public final void toggleActionBar() {
        // The bottom bar is hidden and shown together with the action bar, and only hiding is
        // logged.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar.isShowing()) {
            EventLogger.Companion.getInstance().onEvent(getActivity(), StatKeys.DAILY_PAN_FULLSCREEN, "true");
            actionBar.hide();
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            actionBar.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pre_day_btn) {
            // calendar is changed in place; updateDayView then checks the new date against maxYear
            // and the contact's date before any request.
            calendar.add(Calendar.DATE, -1);
            EventLogger.Companion.getInstance().onEvent(getActivity(), StatKeys.DAILY_PAN_PREV_DAY, StatKeys.LABEL_PREV_DAY);
            updateDayView(true);
        } else if (id == R.id.next_day_btn) {
            calendar.add(Calendar.DATE, 1);
            EventLogger.Companion.getInstance().onEvent(getActivity(), StatKeys.DAILY_PAN_NEXT_DAY, StatKeys.LABEL_NEXT_DAY);
            updateDayView(true);
        } else if (id == R.id.yuncheng_day_btn) {
            openAnalysisActivity();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.liunian_daily_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            EventLogger.Companion.getInstance().onEvent(getActivity(), StatKeys.DAILY_PAN_BACK, StatKeys.LABEL_BACK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 1 for request code 1 closes this screen too; all other results are ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards lifecycle changes to the helper created in initLifecycleHelper.
        lifecycleHelper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Timing stops here and again in onDestroy.
        PageTimeHelper.Companion.getInstance().stop();
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Forwards permission results to the helper created in onCreate.
        permissionHelper.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageTimeHelper.Companion.getInstance().stop();
        // Cancels requests sent by requestLiuRiMingPan, which all carry TAG.
        ElreVanCoreRequestManager requestManager = ElreVanCoreRequestManager.Companion.getInstanceLazy();
        requestManager.cancelByTag(TAG);
    }
}
