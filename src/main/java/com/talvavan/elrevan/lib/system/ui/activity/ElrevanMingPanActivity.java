/*
 * Loads the current contact's chart from the network, draws it in a MingPanView through a
 * MingPanAdapter, and links from it to the analysis, yearly, monthly and daily pages. onCreate
 * reads the contact and the position array mPos, inflates the layout and starts requestMingPan.
 * The request callback stores dataBean and calls setupMingPan, which builds the adapter, pay
 * dialog and pay button before the load state switches to success. Touching a gong maps its label
 * through mPos into selectedGong, which the center button and the analysis menu item pass on. A
 * handler built in the instance initializer can open the analysis page one second after start, and
 * onDestroy cancels both that message and the tagged request.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import mingpan.MingPanAdapter;

import listener.OnAnalysisListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.talvavan.pay.LoadStateView;
import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayTypeDialog;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import analytics.Analytics;

import net.sydalor.CallbackResult;

import java.util.Calendar;

import user.UserManager;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.bean.TwelveGong;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.fragment.GuideFragment;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams;
import oms.mmc.fortunetelling.independent.elrevan.util.TransitionHelper;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;
import oms.mmc.permissionshelper.PermissionsHelper;

import callback.JsonCallback;

import callback.PayStateListener;

import pay.PayController;
import pay.VipChecker;

import stat.StatKeys;

import app.util.ToastUtils;

/**
 * 命盘
 */
public class ElrevanMingPanActivity extends ElreVanBaseActionBarActivity implements OnAnalysisListener, MingPanAdapter.OnCenterClickListener {

    /**
     * Used as the network request tag, so onDestroy can cancel this page's request by it.
     */
    public static final String TAG = ElrevanMingPanActivity.class.getSimpleName();

    /**
     * Set only by the request callback; it is null until the first response arrives, and the gong
     * touch listener reads it.
     */
    public ElreVanDataBean dataBean;
    public TransitionHelper transitionHelper;
    public MingPanView mingPanView = null;
    public Button payButton = null;
    public ElreVanPayTypeDialog payTypeDialog;
    public LoadStateView loadStateView;

    public ElrevanContact contact;
    /**
     * Stays -1 until a gong is touched, so opening analysis before any touch passes -1.
     */
    public int selectedGong = -1;
    public PayController payController;
    public MingPanAdapter mPanAdapter;
    /**
     * Lookup table read from a resource array in onCreate; the touch listener indexes it 0 to 11,
     * so it needs at least 12 entries.
     */
    public int[] mPos;
    public PermissionsHelper permissionHelper;

    /**
     * Created in the instance initializer below, so it already exists when onCreate posts to it.
     */
    public Handler mHandler;

    /**
     * Builds the extras that onCreate reads under the same "action_sorce" key. A type of 1 makes
     * the page open analysis after one second; any other value, or no extra (read as 2), does not.
     */
    public static Bundle createArguments(int type) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("action_sorce", type);
        return mBundle;
    }

    private void onPayClick(View view) {
        payTypeDialog.showDialog();
    }

    /**
     * Wired as the retry action of the load state view, so a failed or empty load can be requested
     * again.
     */
    private void onRetryClick(View view) {
        requestMingPan();
    }

    @Override
    public void onPayError() {

    }

    /**
     * Called from the adapter's center button. It uses request code 1 so that onActivityResult can
     * close this page when analysis returns result 1.
     */
    @Override
    public void openAnalysis() {
        Intent intent = new Intent(getActivity(), ElrevanMingPanAnalysisActivity.class);
        intent.putExtras(ElrevanMingPanAnalysisActivity.createArguments(selectedGong, true, 2));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPayCancel() {

    }

    public final void setupTitle() {
        requestAds(false);
        setTitleRes(R.string.elrevan_plug_tianpan_title);
    }

    /**
     * Shows the loading state, then requests the chart by name, trimmed birthday and gender; the
     * callback below handles success, cache hits and errors.
     */
    public final void requestMingPan() {
        showLoadState(1);

        String birthday = contact.getBirthday();
        // Drops the last four characters of the birthday, so a 12-character value keeps its first
        // 8; a birthday shorter than 4 characters makes substring throw.
        String solarDateStr = birthday.substring(0, birthday.length() - 4);
        // Gender code 1 is sent as "male", and every other value is sent as "female".
        String usexingbie = contact.getGender() == 1 ? "male" : "female";
        ElreVanCoreRequestManager
                .Companion
                .getInstanceLazy()
                .getDoushuRequest(
                        getActivity(),
                        contact.getName(),
                        solarDateStr,
                        usexingbie,
                        0,
                        -1,
                        "",
                        "mingPanKan",
                        TAG)
                .execute(new JsonCallback<ElreVanDataBean>() {
                    @Override
                    public void onSuccess(CallbackResult<ElreVanDataBean> response) {
                        dataBean = response.getBody();
                        // A response with no mingPanKan section shows the no-data state instead of
                        // drawing the chart.
                        if (dataBean.getData().getMingPanKan() != null) {
                            setupMingPan();
                            showLoadState(4);
                        } else {
                            showLoadState(3);
                        }
                    }

                    @Override
                    public void onError(CallbackResult<ElreVanDataBean> response) {
                        super.onError(response);
                        // Shows the error state, whose retry action calls requestMingPan again.
                        showLoadState(2);
                    }

                    @Override
                    public void onCacheSuccess(CallbackResult<ElreVanDataBean> response) {
                        // A cached body is handled exactly like a fresh one, so a cached and a
                        // fresh body can each run setupMingPan, and each call builds a new
                        // adapter, pay controller and dialog.
                        super.onCacheSuccess(response);
                        onSuccess(response);
                    }
                });

    }

    /**
     * Runs only once dataBean holds a mingPanKan section. It builds the pay dialog and controller,
     * hides the pay button for VIP contacts, then configures the adapter with drawables and colors
     * before attaching it to mingPanView.
     */
    public void setupMingPan() {

        payButton = (Button) findViewById(R.id.vPayBtn);
        payTypeDialog = new ElreVanPayTypeDialog(this, "mingpan");
        payController = new PayController(this, new PayStateListener() {
            @Override
            public void onComplete() {

            }
        }, this);
        payTypeDialog.setElreVanPayController(payController);

        // VIP status is checked once, here; a purchase made later hides the button through
        // onPaySuccess instead.
        if (VipChecker.getInstance().isVip(contact)) {
            payButton.setVisibility(View.GONE);
        }

        payButton.setOnClickListener(view -> onPayClick(view));
        mingPanView.setTouchFlags(true, false);

        Resources resources = getResources();
        mPanAdapter = new MingPanAdapter(this, mingPanView, dataBean, ElreVanRequestType.mingPanKan);
        // The touch listener reads dataBean and mPos, and both are already set when this runs.
        mPanAdapter.setOnTouchGongListener(gongTouchListener);
        mPanAdapter.setOnTouchCenterFenXiBtnListener(this);


        mPanAdapter.setFenxiBtnDrawable(resources.getDrawable(R.drawable.elrevan_plug_quanpan_fenxi_btn));
        mPanAdapter.setCenterBgDrawable(resources.getDrawable(R.drawable.elrevan_plug_mingpan_center_bg));
        mPanAdapter.setShareLogoDrawable(resources.getDrawable(R.drawable.elrevan_plug_lingji_share_logo));
        mPanAdapter.setShareLogoQianseDrawable(resources.getDrawable(R.drawable.elrevan_plug_share_logo_qianse));
        mPanAdapter.setShareLogoSmallDrawable(resources.getDrawable(R.drawable.elrevan_plug_lingji_share_logo_small));
        mPanAdapter.setWatermarkDrawable(resources.getDrawable(R.drawable.elrevan_plug_watermark_logo));

        mPanAdapter.setGongNameBgColor(resources.getColor(R.color.elrevan_plug_gong_name_bg_color));
        mPanAdapter.setGongLineColor(resources.getColor(R.color.elrevan_plug_gong_line_color));
        mPanAdapter.setGongSanFangSiZhengLineColor(resources.getColor(R.color.elrevan_plug_gong_sanfangsizheng_line_color));
        mPanAdapter.setGongBgFocusColor(resources.getColor(R.color.elrevan_plug_gong_bgfocus_color));
        mPanAdapter.setGongSiHuaBgColor(resources.getColor(R.color.elrevan_plug_gong_sihua_bg_color));

        // Attached only after every drawable and color has been set on the adapter.
        mingPanView.setMingAdapter(mPanAdapter);
        //缩放监听
        mingPanView.setOnHappenScaleListener(new MingPanView.OnHappenScaleListener() {

            @Override
            public void onScaleStart() {

            }

            @Override
            public void onScaleEnd() {
                // Logs one event for each finished scale gesture; scale starts are not logged.
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MINGPAN_SCALE, StatKeys.MINGPAN_SCALE_LABEL);
            }

        });
    }


    @Override
    public void onPaySuccess(String payType) {
        // payButton is assigned only in setupMingPan, so a payment reported before the chart loads
        // finds it null.
        if (payButton != null) {
            payButton.setVisibility(View.GONE);
        }
    }


    /**
     * Position -1 toggles the action bar. Any other position indexes twelveGong, and that gong's
     * bottom label picks a slot from 0 to 11 in mPos; the value stored there becomes selectedGong.
     */
    public MingPanAdapter.OnGongTouchListener gongTouchListener = new MingPanAdapter.OnGongTouchListener() {

        @Override
        public void onGongTouch(int position) {
            if (position == -1) {
                ActionBar actionBar = getSupportActionBar();
                if(actionBar != null){
                    if (actionBar.isShowing()) {
                        actionBar.hide();
                    } else {
                        actionBar.show();
                    }
                }
            } else {
                TwelveGong gong = dataBean.getData().getMingPanKan().getTwelveGong().get(position);
                String bottomText_text = gong.getBottomText().getBottomText_text();
                int current = 0;
                // Example: a gong labelled "子女" gives current 3 and selectedGong = mPos[3]. Both
                // "夫妻" and "身夫" give 2, and an unmatched label falls back to 0.
                if(TextUtils.equals("兄弟", bottomText_text)){
                    current = 1;
                }else if(TextUtils.equals("夫妻", bottomText_text) || TextUtils.equals("身夫", bottomText_text)){
                    current = 2;
                }else if(TextUtils.equals("子女", bottomText_text)){
                    current = 3;
                }else if(TextUtils.equals("财帛", bottomText_text)){
                    current = 4;
                }else if(TextUtils.equals("疾厄", bottomText_text)){
                    current = 5;
                }else if(TextUtils.equals("迁移", bottomText_text)){
                    current = 6;
                }else if(TextUtils.equals("交友", bottomText_text)){
                    current = 7;
                }else if(TextUtils.equals("事业", bottomText_text)){
                    current = 8;
                }else if(TextUtils.equals("田宅", bottomText_text)){
                    current = 9;
                }else if(TextUtils.equals("福德", bottomText_text)){
                    current = 10;
                }else if(TextUtils.equals("父母", bottomText_text)){
                    current = 11;
                }else{
                    current = 0;
                }
                // The label slot is translated through the resource array, so the logged position
                // is the mapped value, not the touched index.
                selectedGong = mPos[current];
                trackGong(selectedGong);
            }
        }
    };

    /**
     * Logs a distinct event for each position from 0 to 11; any other value, such as -1, logs
     * nothing.
     */
    public final void trackGong(int position){
        switch (position) {
            case 0:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_0, StatKeys.GONG_POSITION_0_LABEL);
                break;
            case 1:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_1, StatKeys.GONG_POSITION_1_LABEL);
                break;
            case 2:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_2, StatKeys.GONG_POSITION_2_LABEL);
                break;
            case 3:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_3, StatKeys.GONG_POSITION_3_LABEL);
                break;
            case 4:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_4, StatKeys.GONG_POSITION_4_LABEL);
                break;
            case 5:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_5, StatKeys.GONG_POSITION_5_LABEL);
                break;
            case 6:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_6, StatKeys.GONG_POSITION_6_LABEL);
                break;
            case 7:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_7, StatKeys.GONG_POSITION_7_LABEL);
                break;
            case 8:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_8, StatKeys.GONG_POSITION_8_LABEL);
                break;
            case 9:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_9, StatKeys.GONG_POSITION_9_LABEL);
                break;
            case 10:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_10, StatKeys.GONG_POSITION_10_LABEL);
                break;
            case 11:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.GONG_POSITION_11, StatKeys.GONG_POSITION_11_LABEL);
                break;
            default:
                break;
        }
    }

    // 1 loading, 2 error, 3 no data, 4 success
    public final void showLoadState(int state) {
        // Passes the chart view, the state view and a retry action that runs requestMingPan again.
        LoadStateView.showState(mingPanView, loadStateView, state, view -> {
            onRetryClick(view);
        });

    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and ads are set before the contact check, so they run even when the page closes at
        // once.
        setupTitle();

        contact = UserManager.getInstance().getCurrentContact();
        // Without a current contact, the page shows a toast and finishes before any layout or
        // request, so fields such as mingPanView and transitionHelper stay null.
        if (contact == null) {
            ToastUtils.INSTANCE.showText("请选择一个用户档案");
            finish();
            return;
        }
        // Loaded before the request so the touch listener can index it once the chart is drawn.
        mPos = getResources().getIntArray(R.array.elrevan_plug_mingpan_pos);
        setContentView(R.layout.elrevan_plug_mingpan_app);
        permissionHelper = new PermissionsHelper();
        mingPanView = (MingPanView) findViewById(R.id.mingpan_view);
        loadStateView = (LoadStateView) findViewById(R.id.statuView);

        showGuide();

        // Runs after the views are looked up, because showLoadState needs mingPanView and
        // loadStateView.
        requestMingPan();

        // An extra of 1 schedules the analysis page after 1000 ms; the default of 2 skips it.
        if (getIntent().getIntExtra("action_sorce", 2) == 1) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.PAGE_VIEW, String.format("%s %s", "天盘", ElrevanMingPanActivity.class.getName()));
        // Done last, after mingPanView exists, because both transition listeners animate it.
        setupTransitions();
    }

    public final void showGuide() {
        GuideFragment.showIfFirstTime(this, getSupportFragmentManager(),
         "mingpan_list_setup4.8.8", GuideFragment.ITEMS_FIRST_TWO, false);
    }

    public final void setupTransitions() {

        transitionHelper = new TransitionHelper(this);

        transitionHelper.setEnterTransitionListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Removes itself first, so the enter animation plays only once, when the first
                // enter transition ends.
                transition.removeListener(this);
                transitionHelper.startEnterAnimation(mingPanView).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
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
                // Likewise detaches on the first exit transition start, then animates mingPanView
                // out.
                transition.removeListener(this);
                transitionHelper.startExitAnimation(mingPanView);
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

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from a launch with request code 1 (the analysis page) closes this page too; any
        // other result leaves it open.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // A zoomed chart zooms out first; back closes the page once it is at 1x.
        if (mingPanView.zoomOutIfNeeded()) {
            super.onBackPressedSupport();
        }
    }

    {
        // Handles the delayed message from onCreate. The isFinishing check stops it from launching
        // analysis once the page has started closing, and it opens analysis at position 0 rather
        // than at selectedGong.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (( isFinishing())) {
                    return;
                }
                Intent intent = new Intent(ElrevanMingPanActivity.this, ElrevanMingPanAnalysisActivity.class);
                intent.putExtras(ElrevanMingPanAnalysisActivity.createArguments(0, true));
                startActivityForResult(intent, 1);
            }

        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mingpan_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // The "more" item only logs events, then falls through to super.
        if (itemId == R.id.elrevan_plug_top_mingpan_more) {
            Analytics.trackEvent(this, "ckmp_more", "查看命盘-更多");
        } else if (itemId == R.id.elrevan_plug_top_liunian) {
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatParams.YEAR_FORTUNE, StatParams.YEAR_FORTUNE_LABEL);
            Analytics.trackEvent(this, "ckmp_more_liunianyuncheng", "查看命盘-更多-流年运程");
            Analytics.trackEvent("ckmp_more_liunianyuncheng");
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.YEAR_FORTUNE, StatKeys.YEAR_FORTUNE_LABEL);
            // Opens the current year's chart. Like the month and day items, it returns the super
            // result rather than true.
            Intent yearIntent = new Intent(getActivity(), ElrevanPanYearActivity.class);
            yearIntent.putExtras(ElrevanPanYearActivity.createArguments(ElreVanHomeActivity.Companion.getCurrentYear(), false, 3));
            startActivity(yearIntent);
        } else if (itemId == R.id.elrevan_plug_top_mingpan_fenxi) {
            // Same launch as openAnalysis, with request code 1 so that onActivityResult can close
            // this page.
            Intent analysisIntent = new Intent(this, ElrevanMingPanAnalysisActivity.class);
            analysisIntent.putExtras(ElrevanMingPanAnalysisActivity.createArguments(selectedGong, true, 2));
            startActivityForResult(analysisIntent, 1);

            //埋点
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MINGPAN_ANALYSIS, StatKeys.MINGPAN_ANALYSIS_LABEL);
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatParams.MINGPAN_ANALYSIS, StatParams.MINGPAN_ANALYSIS_LABEL);
            Analytics.trackEvent(this, "ckmp_mingpanfenxi", "查看命盘-命盘分析");
            Analytics.trackEvent("ckmp_mingpanfenxi");
            return true;

        } else if (itemId == R.id.elrevan_plug_top_liuyue) {
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MONTH_FORTUNE, StatKeys.MONTH_FORTUNE_LABEL);
            // Opens the month page for the current date, converted into a Bundle.
            Intent monthIntent = new Intent(this, ElrevanPanMonthPanActivity.class);
            monthIntent.putExtras(ElrevanPanMonthPanActivity.calendarToBundle(Calendar.getInstance()));
            startActivity(monthIntent);

            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatParams.MONTH_FORTUNE, StatParams.MONTH_FORTUNE_LABEL);
            Analytics.trackEvent(this, "ckmp_more_liuyueyuncheng", "查看命盘-更多-流月运程");
            Analytics.trackEvent("ckmp_more_liuyueyuncheng");

        } else if (itemId == R.id.elrevan_plug_top_liunri) {
            // Opens the daily page with arguments built from the current date.
            Intent dailyIntent = new Intent(this, ElrevanPanDailyActivity.class);
            dailyIntent.putExtras(ElrevanAnalysisDailyActivity.makeArguments(Calendar.getInstance()));
            startActivity(dailyIntent);

            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.DAILY_FORTUNE, StatKeys.DAILY_FORTUNE_LABEL);
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatParams.DAILY_FORTUNE, StatParams.DAILY_FORTUNE_LABEL);
            Analytics.trackEvent(this, "ckmp_more_liuriyuncheng", "查看命盘-更多-流日运程");
            Analytics.trackEvent("ckmp_more_liuriyuncheng");
            EventLogger.EventTrackerHolder.getInstance().onEvent(this, StatKeys.DAILY_FORTUNE_SOURCE, "天盘");
        } else if (item.getItemId() == android.R.id.home) {
            // The action bar's home button logs an event and finishes this page directly.
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.MINGPAN_BACK, StatKeys.MINGPAN_BACK_LABEL);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();
        // transitionHelper is created in setupTransitions at the end of onCreate; it is paused
        // again in onPause.
        transitionHelper.resume();
        VipChecker.getInstance().isVip(contact);
    }

    @Override
    public void onPause() {
        super.onPause();
        transitionHelper.pause();
    }

    @Override
    public void onDestroy() {
        // Clears the delayed analysis message and cancels the tagged request, so neither runs
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        ElreVanCoreRequestManager.Companion.getInstanceLazy().cancelByTag(TAG);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to permissionHelper after the base class has handled them.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public Handler handler;
}
