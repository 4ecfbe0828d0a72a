/*
 * Drives the home screen. onCreate wires the toolbar and drawer, the views, the broadcast
 * receivers, two bound services, ads and startup checks, then loads the selected contact's daily
 * reading. Clicks, menu items, push rules and intent extras all end up in navigateTo, which maps a
 * fixed set of action strings to screens or web pages; openActivityByName also accepts full class
 * names. State shared across callbacks lives in fields such as currentContact, the paused and
 * stateSaved flags, the deferred-guide runnable and the static hotYear. setupToolbar must run
 * before initViews, because drawerLayout is only assigned there and initViews adds a listener to
 * it.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.talvavan.elrevan.lib.system.ad.NativeAdHelper;
import com.talvavan.elrevan.lib.system.bean.ElrevanOnlineBean;
import com.talvavan.elrevan.lib.system.repository.network.ResponseParser;
import com.talvavan.elrevan.lib.system.helper.MainBannerHelper;
import com.talvavan.elrevan.lib.system.data.contact.ContactStore;
import user.UserManager;
import com.talvavan.elrevan.lib.system.manager.DadeDataManager;
import config.ApiClient;
import com.talvavan.elrevan.lib.system.pay.FortuneDialogHelper;
import com.talvavan.elrevan.lib.system.pay.PayStatusChecker;
import com.talvavan.elrevan.lib.system.pay.PayVersionHelper;
import com.talvavan.elrevan.lib.system.service.ElrevanCompatService;
import com.talvavan.elrevan.lib.system.service.ElrevanSyncService;
import com.talvavan.elrevan.lib.system.ui.dialog.DialogQueue;
import com.talvavan.elrevan.lib.system.ui.dialog.GuideDialog;
import com.talvavan.elrevan.lib.system.ui.dialog.PayRecordDialog;
import com.talvavan.elrevan.lib.system.ui.dialog.RecommendDialog;
import com.talvavan.elrevan.lib.system.ui.fragment.LeftDrawerFragment;
import com.talvavan.elrevan.lib.system.ui.main.ActionContentTask;
import com.talvavan.elrevan.lib.system.ui.main.ActivityButtonClickListener;
import com.talvavan.elrevan.lib.system.ui.main.AdInitCallback;
import com.talvavan.elrevan.lib.system.ui.main.AdStateListener;
import com.talvavan.elrevan.lib.system.ui.main.ClickActionReceiver;
import com.talvavan.elrevan.lib.system.ui.main.DadeBindCallback;
import com.talvavan.elrevan.lib.system.ui.main.DadeReceiver;
import com.talvavan.elrevan.lib.system.ui.main.DailyYunChengCallback;
import com.talvavan.elrevan.lib.system.ui.main.DelayedLoadTask;
import com.talvavan.elrevan.lib.system.ui.main.GoogleAdListener;
import com.talvavan.elrevan.lib.system.ui.main.GuideDialogListener;
import com.talvavan.elrevan.lib.system.ui.main.LoginReceiver;
import com.talvavan.elrevan.lib.system.ui.main.LoginStateCallback;
import com.talvavan.elrevan.lib.system.ui.main.MainDrawerListener;
import com.talvavan.elrevan.lib.system.ui.main.MainHandler;
import com.talvavan.elrevan.lib.system.ui.main.NewYearClickListener;
import com.talvavan.elrevan.lib.system.ui.main.NoticeConfigCallback;
import com.talvavan.elrevan.lib.system.ui.main.OnlineDataReceiver;
import com.talvavan.elrevan.lib.system.ui.main.PrefetchTask;
import com.talvavan.elrevan.lib.system.ui.main.SyncServiceConnection;
import com.talvavan.elrevan.lib.system.ui.main.TipsClickListener;
import com.talvavan.elrevan.lib.system.ui.main.TipsTouchListener;
import com.talvavan.elrevan.lib.system.ui.main.WechatClickListener;
import com.talvavan.elrevan.lib.system.ui.view.CanDragLayout;
import com.talvavan.elrevan.lib.system.ui.view.MarQueeView;
import com.talvavan.elrevan.lib.system.utils.TimeUtils;
import com.talvavan.elrevan.lib.system.util.EventHelper;
import com.talvavan.elrevan.lib.system.util.MainStartupTask;
import com.talvavan.elrevan.lib.system.util.PageTracker;
import com.velviria.base.ad.AdManager;
import pushhandle.MessageDispatcher;
import com.velviria.message.core.manager.MessageManager;
import tracker.ClickEventTracker;
import com.velviria.track.sdk.user.UserInfoReporter;
import com.velviria.user.core.avatar.AvatarHelper;
import login.LoginManager;
import user.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

import image.ImageLoader;

import oms.mmc.fortunetelling.independent.base.ui.activity.BaseMMCFragmentActivity;
import lunar.LunarCalendarHelper;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanRemindReceiver;
import oms.mmc.fortunetelling.independent.elrevan.ElrevanMainHelper;
import oms.mmc.fortunetelling.independent.elrevan.app.ZiweiAppFlags;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.commpent.ElreVanBaseApplication;
import oms.mmc.fortunetelling.independent.elrevan.config.AppFeatureConfig;
import oms.mmc.fortunetelling.independent.elrevan.format.LunarTextFormatter;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager;
import oms.mmc.fortunetelling.independent.elrevan.stat.event.StatEvents;
import oms.mmc.fortunetelling.independent.elrevan.util.AvatarCache;
import oms.mmc.fortunetelling.independent.elrevan.util.BitmapUtil;
import analytics.Analytics;
import oms.mmc.fortunetelling.independent.elrevan.util.DownloadDialogState;
import oms.mmc.fortunetelling.independent.elrevan.util.DownloadPrefs;
import oms.mmc.fortunetelling.independent.elrevan.util.InnerModuleDispatcher;
import oms.mmc.fortunetelling.independent.elrevan.util.SettingRedDot;
import oms.mmc.fortunetelling.independent.elrevan.util.StartupChecker;
import oms.mmc.fortunetelling.independent.elrevan.util.UmengEvents;
import com.wz.platform.base.util.WebJumpHelper;
import oms.mmc.fortunetelling.independent.elrevan.util.ElrevanPrefs;
import oms.mmc.fortunetelling.independent.elrevan.view.CircleImageView;
import oms.mmc.lib_highlight.HighLightView;
import oms.mmc.push.lock.ScreenLockAgent;
import oms.mmc.util.DensityUtil;
import oms.mmc.util.DeviceUtils;
import oms.mmc.util.FyLogger;
import oms.mmc.util.OnlineParams;
import oms.mmc.util.PrefUtil;
import oms.mmc.web.WebIntentParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three extra interfaces are met further down by reportUserInfo, onAvatarSelected and
 * openInnerMoudle.
 */
public class ElrevanMainActivity extends BaseMMCFragmentActivity implements View.OnClickListener, UserInfoReporter, AvatarHelper.Callback, InnerModuleDispatcher.Listener {
    /**
     * Also serves as the request tag: loadDailyYunCheng passes it to the request manager, and
     * onDestroy cancels every request carrying it.
     */
    public static final String TAG = ElrevanMainActivity.class.getSimpleName();
    /**
     * Static, so every instance shares it. loadHotYear replaces it from the remote HotYear value,
     * and navigateTo builds the year screens from it and from hotYear - 1.
     */
    public static int hotYear = 2021;
    public AvatarHelper mainViewHelper;
    public DrawerLayout drawerLayout;
    public ImageView liunianRightIcon;
    public CircleImageView headImage;
    public View yunchengLayout;
    public TextView yunchengText;
    public View yunchengProgressBar;
    public FortuneDialogHelper fortuneHelper;
    public ElreVanBaseApplication baseApplication;
    /**
     * Read in onCreate from the application when that implements ZiweiAppFlags. It gates
     * loadWechatEntry, the download-push step in onCreate and the ad-tracking tag in onResume.
     */
    public boolean adEnabled = false;
    public LeftDrawerFragment leftDrawerFragment;
    public CardView googleAdCard;

    public ImageView yearIconView;
    public PayVersionHelper payVersionHelper;
    public CardView liunianCard;


    /**
     * Default shared preferences, assigned in onCreate. loadContactFromPrefs reads the stored
     * contact id from it, so it must be set before that method runs.
     */
    public SharedPreferences preferences;
    /**
     * Snapshot of the user manager's current contact, taken in loadContactFromPrefs. Null hides
     * the daily reading and makes the pay-record and add-person updates return early.
     */
    public ElrevanContact currentContact;

    public CardView jieyiCard;
    /**
     * Main-looper handler, created by createHandler before setContentView in onCreate.
     */
    public Handler handler;
    /**
     * 是否已经打开了推送规则
     */
    public boolean pushOpened = false;
    public AdManager adManager;

    public ImageView guideImageView;
    public final int requestCode = 10010;
    public ImageView baziJingPiImage;

    /**
     * Only written and read through the static setTopViewVisible and isTopViewVisible accessors.
     */
    public boolean topViewVisible = true;
    /**
     * Works with pendingRunnable to defer a dialog. onResume posts the runnable to DialogQueue
     * only when this flag is set and the runnable is non-null, then clears the flag.
     */
    public boolean pendingGuide = false;
    /**
     * True from onPause until the next onResume; exposed through isPaused.
     */
    public boolean paused = false;
    /**
     * onResume clears only pendingGuide, not this, so the same runnable is posted again if the
     * flag is set once more.
     */
    public Runnable pendingRunnable;

    /**
     * The static helpers from here down forward to the given activity's field or method with no
     * checks of their own, so a null activity throws NullPointerException.
     */
    public static void navigateTo(ElrevanMainActivity activity, String target, boolean fromHome) {
        activity.navigateTo(target, fromHome);
    }

    public static boolean isTopViewVisible(ElrevanMainActivity activity) {
        return activity.topViewVisible;
    }

    public static View getYunchengProgressBar(ElrevanMainActivity activity) {
        return activity.yunchengProgressBar;
    }

    public static ElrevanContact getCurrentContact(ElrevanMainActivity activity) {
        return activity.currentContact;
    }

    public static CircleImageView getHeadImage(ElrevanMainActivity activity) {
        return activity.headImage;
    }

    public static TextView getYunchengText(ElrevanMainActivity activity) {
        return activity.yunchengText;
    }

    /**
     * Delegates to loadContactFromPrefs, which checks the intent extra first and the stored id
     * second.
     */
    public static void loadContactFromIntent(ElrevanMainActivity activity) {
        activity.loadContactFromPrefs();
    }

    public static DrawerLayout getDrawerLayout(ElrevanMainActivity activity) {
        return activity.drawerLayout;
    }

    public static void refreshAdCard(ElrevanMainActivity activity) {
        activity.refreshAdCardVisibility();
    }

    public static void showFortuneTip(ElrevanMainActivity activity) {
        activity.showFortuneDialog();
    }

    public static ImageView getYearIcon(ElrevanMainActivity activity) {
        return activity.yearIconView;
    }

    public static ImageView getBaziJingPiImage(ElrevanMainActivity activity) {
        return activity.baziJingPiImage;
    }

    public static ImageView getGuideImage(ElrevanMainActivity activity) {
        return activity.guideImageView;
    }

    public static Runnable getPendingRunnable(ElrevanMainActivity activity) {
        return activity.pendingRunnable;
    }

    public static AdManager getAdManager(ElrevanMainActivity activity) {
        return activity.adManager;
    }

    public static boolean isPaused(ElrevanMainActivity activity) {
        return activity.paused;
    }

    public static Handler getHandler(ElrevanMainActivity activity) {
        return activity.handler;
    }

    public static void loadDadeData(ElrevanMainActivity activity) {
        activity.bindDadeData();
    }

    /**
     * One connection object serves both bindService calls in registerReceivers and the single
     * unbindService in onDestroy.
     */
    public ServiceConnection serviceConnection = new SyncServiceConnection(this);

    public static void showFirstEnterRecommend(ElrevanMainActivity activity) {
        activity.showRecommendDialog();
    }

    /**
     * Like the other setters here, it returns the value just assigned, because it returns the
     * assignment expression.
     */
    public static boolean setPendingGuide(ElrevanMainActivity activity, boolean pendingGuide) {
        return activity.pendingGuide = pendingGuide;
    }

    public static boolean setTopViewVisible(ElrevanMainActivity activity, boolean visible) {
        return activity.topViewVisible = visible;
    }

    public static void openTarget(ElrevanMainActivity activity, String substring) {
        activity.openActivityByName(substring);
    }

    /**
     * Set by both onSaveInstanceState overloads and cleared in onResume. showRecommendDialog
     * checks it, so it never calls show() after state has been saved.
     */
    public boolean stateSaved = false;


    public static Runnable setPendingRunnable(ElrevanMainActivity activity, Runnable showFirstEnterRecommend) {
        return activity.pendingRunnable = showFirstEnterRecommend;
    }

    /**
     * Stores the rule under openRule, the same extra key that handlePushRule reads from the
     * intent.
     */
    public static Bundle createOpenRuleBundle(String lastpush) {
        Bundle bundle = new Bundle();
        bundle.putString("openRule", lastpush);
        return bundle;
    }

    /**
     * The receivers are created with the activity and registered on the application context in
     * registerReceivers. They stay registered until onDestroy unregisters each one.
     */
    public BroadcastReceiver dadeReceiver = new DadeReceiver(this);

    public BroadcastReceiver loginReceiver = new LoginReceiver(this);

    /**
     * A logged-in user produces two events: a login event, and a user event carrying the profile.
     * The VIP start and end dates are sent only for VIP users and as empty strings otherwise. A
     * guest produces one user event, with the device id used as both user id and visitor id. Any
     * exception is logged and swallowed, so reporting never breaks the caller.
     */
    @Override
    public void reportUserInfo() {
        try {
            LoginManager loginHelper = LoginManager.getInstance();
            if (loginHelper.isLogin()) {
                ClickEventTracker.Builder loginBuilder = ClickEventTracker.getInstance().loginEvent();
                loginBuilder.setUserId(loginHelper.getUserId());
                loginBuilder.setToken(loginHelper.getToken());
                loginBuilder.build().send();

                ClickEventTracker.Builder userBuilder = ClickEventTracker.getInstance().userEvent();
                userBuilder.setUserId(loginHelper.getUserId());
                userBuilder.setToken(loginHelper.getToken());
                userBuilder.setNickName(loginHelper.getUserInfo().getNickName());
                userBuilder.setBirthday(String.valueOf(loginHelper.getUserInfo().getBirthday()));
                userBuilder.setGender(String.valueOf(loginHelper.getUserInfo().getGender()));
                userBuilder.setEmail(loginHelper.getUserInfo().getEmail());
                userBuilder.setDeviceId(DeviceUtils.getDeviceId(this));
                userBuilder.setVip(loginHelper.getUserInfo().isVip());
                userBuilder.setVipStartDate(loginHelper.getUserInfo().isVip() ? loginHelper.getUserInfo().getVipStartDate() : "");
                userBuilder.setVipEndDate(loginHelper.getUserInfo().isVip() ? loginHelper.getUserInfo().getVipEndDate() : "");
                userBuilder.build().send();

            } else {
                ClickEventTracker.Builder userBuilder = ClickEventTracker.getInstance().userEvent();
                userBuilder.setUserId(DeviceUtils.getDeviceId(this));
                userBuilder.setVisitorId(DeviceUtils.getDeviceId(this));
                userBuilder.build().send();
            }

        } catch (Exception e) {
            Log.e("errorLog", "reason:" + e.getLocalizedMessage());
        }
    }

    /**
     * Listens for the OnlineDataUpdated action; registered through getMMCApplication in
     * registerReceivers.
     */
    public BroadcastReceiver onlineDataReceiver = new OnlineDataReceiver(this);

    /**
     * Shows a tip image above the buy-all row, under a rounded-rectangle highlight mask, placed so
     * the tip is centred on screen. onNewIntent calls it when the intent carries fromBuyAll.
     */
    public final void showBuyHighLightGuide() {
        LinearLayout buyAllLayout = findViewById(R.id.Main_llBuyHighLight);
        ImageView imageView = new ImageView(ElrevanMainActivity.this);
        imageView.setImageResource(R.drawable.buy_all_high_light);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with UNSPECIFIED gives the image's natural size, because the new view has not
        // been laid out yet.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int tipsWidth = imageView.getMeasuredWidth();
        buyAllLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int buyAllWidth = buyAllLayout.getMeasuredWidth();
        int[] buyAllLayoutLocation = new int[2];
        // The anchor's on-screen position lets the horizontal offset be measured from the anchor's
        // left edge.
        buyAllLayout.getLocationOnScreen(buyAllLayoutLocation);
        // Offset that centres the tip on screen. For example, a 1080 px screen, a 600 px tip and
        // an anchor at x = 100 give (1080 - 600) / 2 - 100 = 140 px, which the next line converts
        // to dp. A negative result moves the tip left of the anchor.
        int tipsLeft  = (width - tipsWidth)/2 - buyAllLayoutLocation[0];
        int dx = DensityUtil.px2dip(getActivity(),tipsLeft);
        // The vertical offset of minus 8 dp lifts the tip a little above the anchor's top edge.
        new oms.mmc.lib_highlight.HighLightView(ElrevanMainActivity.this)
                .setTipView(imageView)
                .setAnchor(buyAllLayout)
                .setLocation(HighLightView.LOCATIONTYPE.TOP)
                .setMaskType(HighLightView.MASK_TYPE.ROUNDRECT)
                .setHorizontalOffset(dx)
                .setVerticalOffset(-DensityUtil.dp2px(ElrevanMainActivity.this, 8.0f))
                .show(this);

    }

    /**
     * Reached from the daily card through onUserLiuriClick. It logs an analytics event and a
     * click-tracker event, opens the daily screen through navigateTo with isHomeScreen true, then
     * logs one more event.
     */
    public final void trackDailyClick() {
        Analytics.onEvent(this,"main_daily_click");

        ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
        trackBuilder.setPage("紫微斗数主页");
        trackBuilder.setName("流日运势");
        trackBuilder.build().send();

        navigateTo(dailyAction, true);
        EventHelper.onEvent(getActivity(), EventHelper.DAILY, "V530_首页_今日运势_点击");
    }

    /**
     * Same pattern for the chart card: a tracker event, navigation to the main chart screen with
     * argument 2, then four analytics events.
     */
    public final void trackMingpanClick() {
        ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
        trackBuilder.setPage("紫微斗数主页");
        trackBuilder.setName("查看命盘");
        trackBuilder.build().send();
        navigateTo(mingpanMainAction, true);

        MobclickAgent.onEvent(getActivity(), UmengEvents.MINGPAN_ID, UmengEvents.MINGPAN_LABEL);
        EventHelper.onEvent(this, "sy_chakanmingpan", "首页-查看命盘");
        EventHelper.onEvent(getActivity(), EventHelper.MINGPAN, "V530_首页_查看命盘_点击");
        MobclickAgent.onEvent(getActivity(), StatEvents.MINGPAN_ID, StatEvents.MINGPAN_LABEL);
    }

    /**
     * Closes the start drawer. onKeyDown calls it when the drawer is open.
     */
    public void openDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * navigateTo compares its target with equals against these keys; a target matching none of
     * them does nothing.
     */
    public String openDrawerAction = "open_drawer";
    public String addPersonAction = "add_person";
    public String liunianAction = "17_liunian";
    public String oldLiunianAction = "old_liunian";
    public String futureLiunianAction = "future_liunian";
    public String liuyueAction = "17_liuyue";
    public String mingpanMainAction = "mingpan_main";
    public String mingpanMarriageAction = "mingpan_hunyin";
    public String mingpanWealthAction = "mingpan_caiyun";
    public String mingpanHealthAction = "mingpan_jiankang";
    public String mingpanCareerAction = "mingpan_shiye";
    public String mingpanMajorLuckAction = "mingpan_dashi";
    public String jieyiAction = "jieyi";
    public String dailyAction = "daily";
    public String mingpanMenuAction = "mingpan_menu";
    public String shopAction = "shop";
    public String openPayAllAction = "open_pay_all";

    /**
     * AsyncTask.execute runs PrefetchTask on AsyncTask's shared serial executor, keeping the work
     * off the main thread. onCreate starts it right after the watchdog step.
     */
    public final void prefetchInBackground() {
        AsyncTask.execute(new PrefetchTask(this));
    }

    /**
     * Listens for the mmc.talvavan.elrevan.action.click broadcast.
     */
    public BroadcastReceiver clickReceiver = new ClickActionReceiver(this);

    /**
     * 处理 Intent 中的 actioncontent 参数
     */
    public final void handleActionContentIntent() {
        // Reads the lowercase actioncontent extra. handlePushExtras reads a differently cased
        // actionContent key, so the two paths act independently.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("actioncontent")) {
            String action = intent.getStringExtra("actioncontent");
            if (action != null) {
                // The 50 ms delay on a handler for the calling thread's looper lets the current
                // onCreate pass finish before ActionContentTask runs. When called from onCreate,
                // that thread is the main thread.
                new Handler().postDelayed(new ActionContentTask(this, action), 50);
            }
        }
    }

    /**
     * 在部分 OPPO 机型上通过反射停止 FinalizerWatchdogDaemon
     */
    public final void stopFinalizerWatchdog() {
        // Builds a brand-plus-model string and acts only when it contains one of the two listed
        // model names; any other device skips the reflection.
        String device = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        FyLogger.log("devlog", "device" + device);
        if (!TextUtils.isEmpty(device)) {
            if (device.contains("OPPO R9") || device.contains("OPPO A57")) {
                try {
                    // The stop method is looked up on the daemon class's superclass and invoked on
                    // the value of its static INSTANCE field; setAccessible lifts the access
                    // checks on both. Any Throwable, such as ClassNotFoundException or
                    // NoSuchMethodException, is logged and ignored, so onCreate carries on.
                    Class clz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                    Method method = clz.getSuperclass().getDeclaredMethod("stop");
                    method.setAccessible(true);

                    Field f = clz.getDeclaredField("INSTANCE");
                    f.setAccessible(true);

                    Object obj = f.get(null);
                    method.invoke(obj);
                } catch (Throwable e) {
                    FyLogger.log("devlog", "Throwable" + e.getMessage());
                }
            }
        }

    }

    /**
     * Uses the user manager's current contact, not the currentContact field. If hasPaid returns
     * true the ad card is hidden; otherwise it is shown. Called on every resume and through the
     * static refreshAdCard.
     */
    public final void refreshAdCardVisibility() {
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        boolean isAd = PayStatusChecker.getInstance().hasPaid(contact);
        if (isAd) {
            hideAdCard();
        } else {
            showAdCard();
        }
    }

    /**
     * Null-guarded because googleAdCard is only assigned in initViews.
     */
    public final void hideAdCard() {
        if (googleAdCard != null) {
            googleAdCard.setVisibility(View.GONE);
        }
    }

    public final void showAdCard() {
        if (googleAdCard != null) {
            googleAdCard.setVisibility(View.VISIBLE);
        }
    }

    public boolean guideShown = false;

    /**
     * Two guards keep this to one display: the persisted Key_elrevan_main_guide flag and the
     * in-memory guideShown. guideShown is set before the dialog is added, so repeated focus
     * changes on this instance cannot stack dialogs. commitAllowingStateLoss avoids the
     * IllegalStateException a plain commit throws once state has been saved.
     */
    public final void showGuideOnce() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences.getBoolean("Key_elrevan_main_guide", false) || guideShown) {
            return;
        }
        if (!ElrevanMainHelper.canShowGuide(this)) {
            return;
        }
        guideShown = true;
        guideImageView = new ImageView(getActivity());
        guideImageView.setImageResource(R.drawable.elrevan_plug_guide_liunian_2021);
        if (getActivity() != null) {
            GuideDialog guideDialog = new GuideDialog();
            guideDialog.setGuideListener(new GuideDialogListener(this, preferences));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(guideDialog, GuideDialog.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * A target containing "com." is treated as an activity class name in this app's package and
     * started with a bundle of today's date. Anything else is an action key passed to navigateTo
     * with isHomeScreen false. For example, "17_liunian" opens the year screen with its basic
     * arguments.
     */
    public final void openActivityByName(String target) {
        if (!target.contains("com.")) {
            navigateTo(target, false);
        } else {
            Intent intent = new Intent();
            intent.setClassName(this, target);
            intent.putExtras(ElrevanPanMonthPanActivity.calendarToBundle(Calendar.getInstance()));
            startActivity(intent);
        }
    }

    public final void setupToolbar() {
        // Turns off the base activity's top, floating top, ad and bottom areas before installing
        // the toolbar.
        requestTopView(false);
        requestFloatTopView(false);
        requestAds(false);
        requestBottomView(false);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(getString(R.string.elrevan_plug_app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // drawerLayout is first assigned here. initViews, onKeyDown, openDrawer and closeDrawer
        // all dereference it, so this must run before them.
        drawerLayout = findViewById(R.id.drawer_layout);

        // The toggle ties the toolbar's home indicator to the drawer, and syncState sets its
        // initial icon.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * A flag in the fuyun_app_data preferences decides the branch. On the first call, bindData
     * runs with DadeBindCallback and the flag is written at once with apply. Every later call,
     * including the one in each initViews, shows the tips banner instead.
     */
    public final void bindDadeData() {
        SharedPreferences sp = getSharedPreferences("fuyun_app_data", Context.MODE_PRIVATE);
        boolean isDadeDataBind = sp.getBoolean("dadeDataBind", false);
        if (!isDadeDataBind) {
            DadeDataManager.bindData(getActivity(), new DadeBindCallback(this));
            sp.edit().putBoolean("dadeDataBind", true).apply();
        } else {
            showTipsNotify();
        }
    }

    /**
     * 延迟 3 秒执行
     */
    public final void scheduleDelayedLoad() {
        // Runs DelayedLoadTask 3000 ms later on a handler for the calling thread; onCreate calls
        // this as its last step.
        new Handler().postDelayed(new DelayedLoadTask(this), 3000);
    }

    public final void createHandler() {
        // Built on the main looper explicitly, so its messages run on the UI thread whichever
        // thread posts them.
        handler = new MainHandler(this, getMainLooper());
    }

    /**
     * Scans all extras for the action and actionContent keys and dispatches only when both are
     * present. The dispatcher's handler is an InnerModuleDispatcher with this activity as
     * listener, and this activity's openInnerMoudle forwards to openPushTarget.
     */
    public final void handlePushExtras() {
        if (getIntent().getExtras() != null) {
            String action = null;
            String content = null;
            for (String key : getIntent().getExtras().keySet()) {
                if ("action".equals(key)) {
                    action = getIntent().getExtras().getString(key);
                    Log.d("fcmdata", "Key: " + key + " Value: " + action);
                } else if ("actionContent".equals(key)) {
                    content = getIntent().getExtras().getString(key);
                    Log.d("fcmdata", "Key: " + key + " Value: " + content);
                }
            }

            if (action != null && content != null) {
                MessageDispatcher pusheHelper = new MessageDispatcher();
                pusheHelper.setMsgHandler(new InnerModuleDispatcher(this));
                pusheHelper.dispatch(this, action, content);
            }
        }
    }

    public final void initWechatEntry() {
        loadWechatEntry();
    }

    /**
     * Order matters. baseApplication and adEnabled are set before loadWechatEntry and initAds read
     * them, and the handler exists before any view code. setContentView comes before every
     * findViewById, and setupToolbar assigns drawerLayout before initViews uses it.
     * payVersionHelper is obtained by a cast, so a different type under that key throws
     * ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stopFinalizerWatchdog();

        prefetchInBackground();
        fetchNoticeConfig();
        OnlineParams.update(this);
        UserSession.getInstance().register(this);

        // baseApplication stays null when the application is another type; initAds then skips ad
        // setup, and onResume skips ad tracking.
        if (getApplicationContext() instanceof ElreVanBaseApplication) baseApplication = (ElreVanBaseApplication) getApplicationContext();
        if (baseApplication instanceof ZiweiAppFlags) {
            adEnabled = ((ZiweiAppFlags) baseApplication).isAdEnabled();
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        createHandler();

        setContentView(R.layout.elrevan_plug_main_layout);
        checkLoginState();

        setupToolbar();
        payVersionHelper = (PayVersionHelper) getVersionHelper().getHelper(getActivity(), "elrevan_pay_version_helper");
        payVersionHelper.onCreate(savedInstanceState);
        initWechatEntry();
        handlePushExtras();

        // The download-push image step runs only when the shop feature is on and ads are off.
        if (AppFeatureConfig.getInstance().isShopEnabled() && !adEnabled) {
            ScreenLockAgent.startDownloadNoDownloadPushImage();
        }
        DadeDataManager.init((Context) getActivity());

        initViews();
        handleActionContentIntent();
        registerReceivers();

        new StartupChecker().check(this, this);

        PageTracker.track("shouye");
        EventHelper.onSimpleEvent(this, "V540_index_show");

        // run() is called directly, so MainStartupTask executes synchronously on this thread.
        MainStartupTask postHelper = new MainStartupTask(this);
        postHelper.run();

        initAds();
        scheduleDelayedLoad();
    }

    /**
     * 根据在线参数显示提示信息
     */
    public void showTipsNotify() {
        // The banner appears only when the remote 510_GM_notice_dade value parses and is open. Its
        // text becomes the first title when that title is non-empty; otherwise the layout's text
        // stays. A missing or closed config leaves the view's visibility untouched.
        TextView tipsView = findViewById(R.id.tv_tips_notify);
        ElrevanOnlineBean dadeInfo = ResponseParser.getInstance().parse(ApiClient.getInstance().getValue(this, "510_GM_notice_dade", null), ElrevanOnlineBean.class);
        if (dadeInfo != null && dadeInfo.isOpen()) {
            tipsView.setVisibility(View.VISIBLE);
            if (dadeInfo.getTitles() != null && !TextUtils.isEmpty(dadeInfo.getTitles().get(0))) {
                tipsView.setText(dadeInfo.getTitles().get(0));
            }
            tipsView.setOnClickListener(new TipsClickListener(this));
            tipsView.setOnTouchListener(new TipsTouchListener(this, tipsView));
        }
    }

    /**
     * Visible only for a paid contact that is not the example contact. The click listener is set
     * in both cases, so the card still routes to onClick once it is shown again.
     */
    public final void updatePayRecordButton() {
        if (currentContact == null) return;
        CardView payRecordView = findViewById(R.id.elrevan_main_pay_record);
        boolean isPay = PayStatusChecker.getInstance().hasPaid(currentContact);
        if (isPay && !currentContact.isExample()) {
            payRecordView.setVisibility(View.VISIBLE);
        } else {
            payRecordView.setVisibility(View.GONE);
        }
        payRecordView.setOnClickListener(this);
    }

    /**
     * Receivers are registered on the application context, so onDestroy must unregister each one
     * under the same null guards. Both services are bound with BIND_AUTO_CREATE through the single
     * serviceConnection.
     */
    public final void registerReceivers() {
        ElreVanRemindReceiver.triggerReminder(getApplicationContext());

        if (clickReceiver != null) getApplication().registerReceiver(clickReceiver, new IntentFilter("mmc.talvavan.elrevan.action.click"));
        if (dadeReceiver != null) getApplication().registerReceiver(dadeReceiver, new IntentFilter("talvavan_elrevan_dade"));
        if (loginReceiver != null) getApplication().registerReceiver(loginReceiver, new IntentFilter("talvavan_elrevan_login"));
        if (onlineDataReceiver != null) getMMCApplication().registerReceiver(onlineDataReceiver, new IntentFilter("OnlineDataUpdated"));
        Intent intent = new Intent(this, ElrevanSyncService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        Intent compatService = new Intent(this, ElrevanCompatService.class);
        bindService(compatService, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Asynchronous remote lookup; the result goes to NoticeConfigCallback, not back to this
     * method.
     */
    public final void fetchNoticeConfig() {
        ApiClient.getInstance().getKeyAsync("111116", "", new NoticeConfigCallback(this));
    }

    /**
     * Runs from onCreate and again from every onNewIntent. firstInit is true only while
     * leftDrawerFragment is null. It keeps one-time work from repeating: building the ad view,
     * attaching the drawer fragment and adding the drawer listener. The view lookups and click
     * listeners are simply reassigned on each run, and bindDadeData is called every time.
     */
    public void initViews() {
        boolean firstInit = leftDrawerFragment == null;
        bindDadeData();

        // The cast assumes the MMC application implements ZiweiAppFlags; otherwise it throws
        // ClassCastException.
        if (!((ZiweiAppFlags) getMMCApplication()).isAdEnabled()) {
            setFirstActivity(true);
        }

        mainViewHelper = new AvatarHelper(getActivity());
        mainViewHelper.setCallback(this);
        liunianRightIcon = (ImageView) findViewById(R.id.elrevan_main_liunian_right_icon);
        yunchengLayout = findViewById(R.id.main_yuncheng_layout);
        yunchengText = (TextView) findViewById(R.id.main_yuncheng_text);
        yunchengProgressBar = findViewById(R.id.main_yuncheng_progressbar);
        headImage = (CircleImageView) findViewById(R.id.elrevan_plug_mai_head);
        googleAdCard = (CardView) findViewById(R.id.cardview_googleAd);
        if (firstInit) {
            // removeAllViews clears whatever the layout placed in the card before the generated ad
            // view is added.
            googleAdCard.removeAllViews();
            View adView = NativeAdHelper.createAdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    new GoogleAdListener(this));
            googleAdCard.addView(adView);
        }

        // Auto-sizes the reading text between 12 and 14 in steps of 1; unit code 2 is
        // TypedValue.COMPLEX_UNIT_SP.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yunchengText, 12, 14, 1, 2);
        findViewById(R.id.elrevan_main_user_liuri).setOnClickListener(this);
        findViewById(R.id.elrevan_main_mingpan_zhitianming).setOnClickListener(this);

        liunianCard =  (CardView) findViewById(R.id.elrevan_main_mingpan_liunian);
        if (liunianCard != null) {
            liunianCard.setOnClickListener(this);
        }
        jieyiCard = (CardView)findViewById(R.id.elrevan_main_jieyi);
        if (jieyiCard != null) jieyiCard.setOnClickListener(this);
        findViewById(R.id.elrevan_main_mingpan_liunian_future).setOnClickListener(this);
        findViewById(R.id.elrevan_main_mingpan_liuyue).setOnClickListener(this);
        findViewById(R.id.elrevan_main_mingpan_kan).setOnClickListener(this);
        findViewById(R.id.elrevan_main_shop).setOnClickListener(this);
        baziJingPiImage = findViewById(R.id.baziJingPi_Img);
        headImage.setOnClickListener(this);

        // Added only once. A second replace would create a new fragment instance, and a second
        // listener would fire twice per drawer event.
        if (firstInit) {
            leftDrawerFragment = LeftDrawerFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.left_drawer, leftDrawerFragment);
            transaction.commit();
            drawerLayout.addDrawerListener(new MainDrawerListener(this));
        }

        // Shows today's date, converted to the lunar calendar and formatted, in the month card.
        String currentTime = LunarTextFormatter.format(LunarCalendarHelper.toLunar(Calendar.getInstance()));
        ((TextView) findViewById(R.id.liuyue_current_time_limit)).setText(currentTime);

        // The hot year and the remote icons are refreshed on every initViews run.
        loadHotYear();
        loadJieyiIcon();
        loadLiunianIcon();

        ImageView activityButton = (ImageView) findViewById(R.id.new_year_img);
        setupActivityButton(activityButton);

        // The banner helper wires the scrolling tips text and the draggable floating image.
        MainBannerHelper l = new MainBannerHelper(this);
        l.setupMarquee((MarQueeView) findViewById(R.id.tv_tips_notify2));
        l.setupDragLayout((CanDragLayout) findViewById(R.id.dragLayout),(ImageView) findViewById(R.id.can_drag_content));

    }

    /**
     * Acts only with ads enabled and when the remote 517_GM_Main_Follow_Wechat value parses with
     * isOpenUrl true. The card is then shown, and its icon loads from the first icon URL with a
     * bundled image as placeholder. A null icon list still shows the card with its layout image.
     * Clicks go to WechatClickListener.
     */
    public final void loadWechatEntry() {
        if (!adEnabled) return;
        ElrevanOnlineBean bean = ResponseParser.getInstance().parse(ApiClient.getInstance().getValue(this, "517_GM_Main_Follow_Wechat", null), ElrevanOnlineBean.class);
        if (bean != null && bean.isOpenUrl()) {
            CardView cardView = (CardView) findViewById(R.id.cardview_wechat);
            cardView.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.iv_wechat);
            String imageUrl;
            if (bean.getIconUrls() != null) {
                imageUrl = bean.getIconUrls().get(0);
                ImageLoader.getInstance().load(this, imageUrl, imageView, R.drawable.elrevan_image_wechat);
            }
            cardView.setOnClickListener(new WechatClickListener(this, bean));
        }
    }

    /**
     * Keeps trying until one show succeeds. The first_enter_app_recommend_show preference starts
     * true and is set false only after show returns. If state has been saved, or show throws
     * IllegalStateException, the preference stays true and the next call tries again.
     */
    public final void showRecommendDialog() {
        boolean first = shouldShowRecommend();

        if (first) {
            // The fallback config has an empty image and jump innerModule. optString returns an
            // empty string for a missing key. If parsing fails, imgUrl stays null and jumpLink
            // stays innerModule.
            String data = ApiClient.getInstance().getValue(this, "first_enter_app_recommend_config", "{\"img\":\"\",\"jump\":\"innerModule\"}");
            String imgUrl = null;
            String jumpLink = "innerModule";
            try {
                JSONObject object = new JSONObject(data);
                imgUrl = object.optString("img");
                jumpLink = object.optString("jump");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RecommendDialog recommendDialogFragment = new RecommendDialog();
            Bundle args = new Bundle();
            args.putString("imgUrl", imgUrl);
            args.putString("jumpLink", jumpLink);
            recommendDialogFragment.setArguments(args);
            if (!stateSaved) {
                try {
                    recommendDialogFragment.show(getSupportFragmentManager(), recommendDialogFragment.getClass().getName());
                    PrefUtil.put(this, "first_enter_app_recommend_show", false);
                } catch (IllegalStateException e) {
                    //refuse state loss
                }
            }
        }

    }

    /**
     * Defaults to true, so a fresh install qualifies. The cast relies on PrefUtil returning a
     * Boolean for this key.
     */
    public final boolean shouldShowRecommend() {
        return (boolean) PrefUtil.get(this, "first_enter_app_recommend_show", true);
    }

    /**
     * Loads the icon from the online parameter; an empty value keeps the layout's icon.
     */
    public final void loadJieyiIcon() {
        String value = OnlineParams.getParam(getActivity(), "CN_V486_Jieyi_Btn_Icon_Url");
        if (!TextUtils.isEmpty(value)) {
            ImageView imageView = findViewById(R.id.iv_jieyi_icon);
            ImageLoader.getInstance().load(getActivity(), value, imageView, 0);
        }
    }

    /**
     * Expects a JSON object with isOpen and iconUrl. A closed flag or an empty URL hides the icon;
     * otherwise the URL is loaded into it. getBoolean and getString throw when a key is missing or
     * has the wrong type; the catch absorbs this and leaves the icon as laid out. An empty config
     * does nothing.
     */
    public final void loadLiunianIcon() {
        String config = ApiClient.getInstance().getValue(this, "gm_main_liunian_icon_config", "");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                String isOpen = "isOpen";
                String iconUrl = "iconUrl";
                boolean open = jsonObject.getBoolean(isOpen);
                String url = jsonObject.getString(iconUrl);
                if (!open || TextUtils.isEmpty(url)) {
                    liunianRightIcon.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().load(this, url, liunianRightIcon, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when onCreate resolved baseApplication; otherwise adManager stays null, and
     * getAdManager returns null.
     */
    public final void initAds() {
        if (baseApplication != null) {
            adManager = AdManager.getInstance();
            adManager.init(this, 2, new AdInitCallback(this));
            adManager.setListener(new AdStateListener(this));
        }
    }

    /**
     * The yuncheng_notify_person_id_new intent extra wins over the stored main_yuncheng_person_ids
     * value, which is used only when the extra is absent. An id with no matching contact leaves
     * the user manager unchanged. currentContact is then re-read in every case, and the daily
     * reading, the pay-record and add-person cards, and the message manager refresh from it.
     */
    public final void loadContactFromPrefs() {
        String yunchengNotifyPersonId = getIntent().getStringExtra("yuncheng_notify_person_id_new");
        String personIds = preferences.getString("main_yuncheng_person_ids", null);
        if (yunchengNotifyPersonId != null) {
            ElrevanContact personListBean = ContactStore.getInstance().findById(yunchengNotifyPersonId);
            if (personListBean != null)
                UserManager.getInstance().setCurrentContact(personListBean);
        } else if (personIds != null) {
            ElrevanContact personListBean = ContactStore.getInstance().findById(personIds);
            if (personListBean != null)
                UserManager.getInstance().setCurrentContact(personListBean);
        }

        currentContact = UserManager.getInstance().getCurrentContact();

        loadDailyYunCheng();
        updatePayRecordButton();
        updateAddPersonButton();
        MessageManager.getInstance().refresh();
    }

    /**
     * The add-person card is visible only while the current contact is the example contact; a null
     * contact leaves the card as it was.
     */
    public final void updateAddPersonButton() {
        if (currentContact == null) return;
        CardView addPersonView = findViewById(R.id.elrevan_main_add_person);
        if (currentContact.isExample()) {
            addPersonView.setVisibility(View.VISIBLE);
        } else {
            addPersonView.setVisibility(View.GONE);
        }
        addPersonView.setOnClickListener(this);
    }

    /**
     * Goes ahead only when the contact may see the fortune dialog, is not the example contact and
     * payVersionHelper exists. Each call builds a new helper and keeps it in fortuneHelper for
     * onDestroy to release. Any exception is printed and swallowed.
     */
    public final void showFortuneDialog() {
        try {
            boolean isOpen = PayStatusChecker.getInstance().canShowFortune(currentContact) && !currentContact.isExample();
            if(!isOpen) return;
            if (payVersionHelper==null) return;
            fortuneHelper = new FortuneDialogHelper(this, payVersionHelper);
            fortuneHelper.show(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the start drawer. The home button and the open_drawer action reach it.
     */
    public final void closeDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Runs on every resume. An openRule extra takes precedence even when it is empty. Without the
     * extra, the stored Key_elrevan_push rule is used only if non-empty. Example: once
     * openPushTarget has set the extra to "", the next resume passes "" on; it matches no action
     * in navigateTo, does nothing, and the stored rule is cleared again.
     */
    public final void handlePushRule() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String last = getIntent().getStringExtra("openRule");
        if (last == null) {
            last = sharedPreferences.getString("Key_elrevan_push", "");
            if (!"".equals(last)) {
                pushOpened = true;
                openPushTarget(this, last);
            }
        } else {
            pushOpened = true;
            openPushTarget(this, last);
        }
    }

    /**
     * The login result is handled asynchronously by LoginStateCallback.
     */
    public final void checkLoginState() {
        LoginManager.getInstance().checkLogin(this, new LoginStateCallback(this));
    }

    /**
     * Every result, whatever its request code, is forwarded to both the pay helper and the avatar
     * helper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payVersionHelper.onActivityResult(requestCode, resultCode, data);
        mainViewHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the back press that last showed the exit toast; 0 means none yet.
     */
    public long lastBackPressTime = 0;

    /**
     * Two presses within 2000 ms leave. Example: a press at 10000 ms shows the toast and stores
     * 10000. A press at 11500 gives 1500 < 2000 and calls super. A press at 12500 instead gives
     * 2500, toasts again and restarts the window. The first press ever always toasts, because the
     * stored time starts at 0.
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        long total = now - lastBackPressTime;
        if (total < 2000) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.elrevan_tips_onbackpressed, Toast.LENGTH_SHORT).show();
            lastBackPressTime = now;
        }
    }

    @Override
    public void onClick(View v) {
        // The head image is matched by reference before any id check; the other cases dispatch on
        // view id. Most branches send a click-tracker event, navigate, then log analytics events.
        // An id with no branch does nothing.
        int id = v.getId();
        if (v == headImage) {
            mainViewHelper.pickAvatar();
        } else if (id == R.id.elrevan_main_user_liuri) {
            onUserLiuriClick();
            MobclickAgent.onEvent(getActivity(), StatEvents.LIURI_ID, StatEvents.LIURI_LABEL);
        } else if (id == R.id.elrevan_main_mingpan_zhitianming) {
            ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
            trackBuilder.setPage("紫微斗数主页");
            trackBuilder.setName("知天命");
            trackBuilder.build().send();

            navigateTo(mingpanMenuAction, true);
            EventHelper.onEvent(this, "sy_zhitianming", "首页-知天命");
            MobclickAgent.onEvent(getActivity(), UmengEvents.ZHITIANMING_ID, UmengEvents.ZHITIANMING_LABEL);

            MobclickAgent.onEvent(getActivity(), StatEvents.ZHITIANMING_ID, StatEvents.ZHITIANMING_LABEL);
            EventHelper.onEvent(getActivity(), EventHelper.ZHITIANMING, "V530_首页_知天命_点击");
        } else if (id == R.id.elrevan_main_jieyi) {
            ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
            trackBuilder.setPage("紫微斗数主页");
            trackBuilder.setName("精品测算");
            trackBuilder.build().send();

            MobclickAgent.onEvent(getActivity(), UmengEvents.JIEYI_ID, UmengEvents.JIEYI_LABEL);
            MobclickAgent.onEvent(getActivity(), StatEvents.JIEYI_ID, StatEvents.JIEYI_LABEL);
            EventHelper.onEvent(getActivity(), EventHelper.JIEYI, "V530_首页_精品测算_点击");
            EventHelper.onEvent(getActivity(), "sy_zaixiancesuan", "首页-在线测算聚合页");
            WebIntentParams params = WebJumpHelper.INSTANCE.buildWebParams(true);
            String defaultJieyiUrl = "https://hd.astro.example/cslist/index?channel=app_gm_20600000570833_jieyi";
            // The remote GM530_JIEYI_URL value overrides the built-in address.
            String jieyiUrl = ApiClient.getInstance().getValue(this, "GM530_JIEYI_URL", defaultJieyiUrl);
            params.setUrl(jieyiUrl);
            params.setTitle(getString(R.string.elrevan_plug_setting_zaixian));
            WebBrowserActivity.goBrowser(getActivity(), params);
        } else if (id == R.id.elrevan_main_mingpan_liunian_future) {
            ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
            trackBuilder.setPage("紫微斗数主页");
            trackBuilder.setName("未来流年运势");
            trackBuilder.build().send();

            navigateTo(futureLiunianAction, true);
            EventHelper.onEvent(getActivity(), "sy_cesuandanpin", "首页-单品测算");
            MobclickAgent.onEvent(getActivity(), StatEvents.FUTURE_LIUNIAN_ID, StatEvents.FUTURE_LIUNIAN_LABEL);
        } else if (id == R.id.elrevan_main_mingpan_liunian) {
            ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
            trackBuilder.setPage("紫微斗数主页");
            trackBuilder.setName("流年运势");
            trackBuilder.build().send();

            navigateTo(liunianAction, true);
            MobclickAgent.onEvent(getActivity(), UmengEvents.LIUNIAN_ID, UmengEvents.LIUNIAN_LABEL);
            EventHelper.onEvent(getActivity(), EventHelper.LIUNIAN, "V530_首页_流年运势_点击");
            EventHelper.onEvent(this, "sy_liunianyunshi", "首页-流年运势");
        } else if (id == R.id.elrevan_main_mingpan_liuyue) {
            ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
            trackBuilder.setPage("紫微斗数主页");
            trackBuilder.setName("流月运势");
            trackBuilder.build().send();

            navigateTo(liuyueAction, true);
            MobclickAgent.onEvent(getActivity(), UmengEvents.LIUYUE_ID, UmengEvents.LIUYUE_LABEL);
            MobclickAgent.onEvent(getActivity(), StatEvents.LIUYUE_ID, StatEvents.LIUYUE_LABEL);
            EventHelper.onEvent(this, "sy_liuyueyunshi", "首页-流月运势");
            EventHelper.onEvent(getActivity(), EventHelper.LIUYUE, "V530_首页_流月运势_点击");
        } else if (id == R.id.elrevan_main_mingpan_kan) {
            onMingpanClick();
        } else if (id == R.id.elrevan_main_shop) {
            ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
            trackBuilder.setPage("紫微斗数主页");
            trackBuilder.setName("十二生肖守护神");
            trackBuilder.build().send();

            navigateTo(shopAction, true);
            MobclickAgent.onEvent(getActivity(), UmengEvents.SHOP_ID, UmengEvents.SHOP_LABEL);
            MobclickAgent.onEvent(getActivity(), StatEvents.SHOP_ID, StatEvents.SHOP_LABEL);
        } else if (id == R.id.elrevan_main_pay_record) {
            MobclickAgent.onEvent(getActivity(), UmengEvents.PAY_RECORD_ID, UmengEvents.PAY_RECORD_LABEL);

            ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
            trackBuilder.setPage("紫微斗数主页");
            trackBuilder.setName("查看购买记录");
            trackBuilder.build().send();

            // The purchase records open as a dialog fragment under a fixed tag.
            new PayRecordDialog().show(getSupportFragmentManager(), "ElrevanPayRecordDialog");
            EventHelper.onEvent(getActivity(), EventHelper.PAY_RECORD, "V530_首页_查看购买记录_点击");
        }else if (id == R.id.elrevan_main_add_person) {
            // Opens the add-contact screen directly, the same target as the add_person action in
            // navigateTo.
            startActivity(new Intent(this, ElrevanContactAddActivity.class));
        }
    }

    public final void onUserLiuriClick() {
        trackDailyClick();
    }

    public final void onMingpanClick() {
        trackMingpanClick();
    }

    /**
     * Returns true even when the menu feature is off and nothing was inflated. The settings icon
     * switches to its red-dot variant while SettingRedDot says so; onOptionsItemSelected resets it
     * and marks it seen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (AppFeatureConfig.getInstance().isMenuEnabled()) {
            getMenuInflater().inflate(R.menu.elrevan_main, menu);
            if (SettingRedDot.shouldShow(this)) {
                menu.findItem(R.id.elrevan_main_setting).setIcon(R.drawable.elrevan_plug_top_icon_setting_red);
            }
        }

        return true;
    }

    /**
     * Undoes onCreate's side effects before super.onDestroy. It clears the download flags, marks
     * the main screen inactive, unregisters each receiver, cancels tagged requests, unbinds the
     * service connection, then releases the fortune, pay and ad helpers.
     */
    @Override
    public void onDestroy() {
        DownloadPrefs.putBoolean(getActivity(), "isDownloadShowed", false);
        DownloadDialogState.setShowing(getActivity(), false);
        ElrevanPrefs.setMainActive(this, false);

        ElrevanMainHelper.onMainDestroy(this);
        // 反注册事件监听
        if (clickReceiver != null) getApplication().unregisterReceiver(clickReceiver);
        if (dadeReceiver != null) getApplication().unregisterReceiver(dadeReceiver);
        if (loginReceiver != null) getApplication().unregisterReceiver(loginReceiver);
        if (onlineDataReceiver != null) getActivity().getApplication().unregisterReceiver(onlineDataReceiver);
        // Cancels outstanding requests tagged TAG, such as the daily reading request from
        // loadDailyYunCheng.
        ElreVanCoreRequestManager.Companion.getInstance().cancelByTag(TAG);
        unbindService(serviceConnection);

        if (fortuneHelper != null) fortuneHelper.release();
        payVersionHelper.onDestroy();
        NativeAdHelper.destroyAds("OUT_FULLSCREEN_GOOGLE_TAG", "START_LIFE_CHART_TAG");
        super.onDestroy();
    }

    /**
     * While the start drawer is open, any key closes it and the event is consumed; otherwise the
     * key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            openDrawer();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls see the new extras, including handlePushRule on the
     * next resume and loadContactFromPrefs. initViews then runs with firstInit false. The mere
     * presence of fromBuyAll, whatever its value, triggers the highlight guide.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initViews();
        boolean canBuyAll = intent.hasExtra("fromBuyAll");
        if (canBuyAll) {
            showBuyHighLightGuide();
        }
    }

    /**
     * The settings item is handled only with the menu feature on: it resets the red-dot icon,
     * marks it seen and opens settings. The home button opens the drawer through closeDrawer.
     * Anything else, including a null item, goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null && AppFeatureConfig.getInstance().isMenuEnabled() && item.getItemId() == R.id.elrevan_main_setting) {

            ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
            trackBuilder.setPage("紫微斗数主页");
            trackBuilder.setName("更多Icon");
            trackBuilder.build().send();

            item.setIcon(R.drawable.elrevan_plug_main_icon_setting);
            SettingRedDot.markSeen(this);
            startActivity(new Intent(this, SettingActivity.class));

            MobclickAgent.onEvent(getActivity(), UmengEvents.SETTING_ID, UmengEvents.SETTING_LABEL);
            MobclickAgent.onEvent(getActivity(), StatEvents.SETTING_ID, StatEvents.SETTING_LABEL);
            return true;
        } else if (item != null && item.getItemId() == android.R.id.home) {

            ClickEventTracker.Builder trackBuilder = ClickEventTracker.getInstance().clickEvent();
            trackBuilder.setPage("紫微斗数主页");
            trackBuilder.setName("用户Icon");
            trackBuilder.build().send();

            MobclickAgent.onEvent(getActivity(), UmengEvents.USER_ICON_ID, UmengEvents.USER_ICON_LABEL);
            closeDrawer();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the avatar helper's permission helper.
        mainViewHelper.getPermissionHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * paused and stateSaved are cleared first, so the dialog paths may show again. Then any
     * deferred runnable is posted and push rules are replayed. On the first resume ever,
     * is_cancle_first_TIME is stored and onFirstCancel called. The ad card is refreshed on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        paused = false;
        stateSaved = false;
        if (pendingGuide && pendingRunnable != null) {
            DialogQueue.post((Context) getActivity(), pendingRunnable);
            pendingGuide = false;
        }

        handlePushRule();
        onResumeHook();

        // The ad-tracking tag is added and flushed only with baseApplication present, ads enabled
        // and the feature switched on.
        if (baseApplication != null && adEnabled && AppFeatureConfig.getInstance().isAdTrackEnabled()) {
            baseApplication.appConfig.addTag("Image~广告追踪");
            baseApplication.appConfig.flush();
        }

        boolean isFirstTime = ElrevanPrefs.getBoolean(this, "is_cancle_first_TIME");
        if (!isFirstTime) {
            ElrevanPrefs.putBoolean(this, "is_cancle_first_TIME", true);
            ElrevanPrefs.onFirstCancel(this);
        }

        refreshAdCardVisibility();

    }

    public final void onResumeHook() {
    }

    /**
     * Either overload marks state as saved, so showRecommendDialog shows nothing until onResume
     * clears the flag.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        // This overload also marks the main screen inactive.
        ElrevanPrefs.setMainActive(this, false);
        stateSaved = true;
    }

    /**
     * The guide is tried whenever the window gains focus; showGuideOnce's guards keep it to a
     * single display.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showGuideOnce();
        }
    }

    /**
     * Opens the rule through openActivityByName. Only when handlePushRule set pushOpened are the
     * stored rule and the intent extra emptied and the flag reset. Calls through openInnerMoudle
     * arrive with pushOpened false, so they clear nothing.
     */
    public void openPushTarget(Context context, String rules) {
        openActivityByName(rules);
        if (pushOpened) {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("Key_elrevan_push", "").apply();
            getIntent().putExtra("openRule", "");
            pushOpened = false;
        }
    }

    /**
     * Compares target with equals against each action key in turn, so a null target throws and an
     * unknown one does nothing. isHomeScreen picks the argument builder for the year and month
     * screens. For example, with hotYear 2021, old_liunian opens year 2020 with the flag true when
     * not from home and false from home.
     */
    public final void navigateTo(String target, boolean isHomeScreen) {
        if (target.equals(openDrawerAction)) {
            // closeDrawer opens the start drawer.
            closeDrawer();
        } else if (target.equals(dailyAction)) {
            Intent intent = new Intent(this, ElrevanAnalysisDailyActivity.class);
            intent.putExtras(ElrevanAnalysisDailyActivity.makeArguments(Calendar.getInstance()));
            startActivity(intent);
            EventHelper.onEvent(this, "sy_jinriyunshi", "首页-今日运势");
            PageTracker.track("jinriyunshi");
        } else if (target.equals(liunianAction)) {
            Intent intent = new Intent(this, ElrevanPanYearActivity.class);
            if(!isHomeScreen) {
                intent.putExtras(ElrevanPanYearActivity.createBasicArguments(hotYear, true));
                startActivity(intent);
            }else{
                intent.putExtras(ElrevanPanYearActivity.createArguments(hotYear, false,1));
                startActivity(intent);
            }
        } else if (target.equals(oldLiunianAction)) {
            Intent intent = new Intent(this, ElrevanPanYearActivity.class);
            if(!isHomeScreen){
                intent.putExtras(ElrevanPanYearActivity.createBasicArguments(hotYear-1, true));
                startActivity(intent);
            }else{
                intent.putExtras(ElrevanPanYearActivity.createBasicArguments(hotYear-1, false));
                startActivity(intent);
            }

        } else if (target.equals(futureLiunianAction)) {
            // The future-year entry opens a web page; the remote GM543_LIUNIAN_URL value overrides
            // the built-in address.
            WebIntentParams params = WebJumpHelper.INSTANCE.buildWebParams(true);
            String defaultUrl = "https://zx.astro.example/bazijingpi/index?channel=kjyx_app_gm_20600000570833_tc";
            String url = ApiClient.getInstance().getValue(this, "GM543_LIUNIAN_URL", defaultUrl);
            params.setUrl(url);
            params.setTitle(getString(R.string.elrevan_main_horoscope_calculate));
            WebBrowserActivity.goBrowser(getActivity(), params);
        } else if (target.equals(mingpanMenuAction)) {
            Intent intent = new Intent(this, ElrevanMingPanMenuActivity.class);
            startActivity(intent);
        } else if (target.equals(liuyueAction)) {
            Intent intent = new Intent(this, ElrevanPanMonthPanActivity.class);
            // Outside the home screen, the month screen also gets the go-detail bundle; both paths
            // pass today's date.
            if(!isHomeScreen) {
                intent.putExtras(ElrevanPanMonthPanActivity.createGoDetailBundle(true));
                intent.putExtras(ElrevanPanMonthPanActivity.calendarToBundle(Calendar.getInstance()));
                startActivity(intent);
            }else{
                intent.putExtras(ElrevanPanMonthPanActivity.calendarToBundle(Calendar.getInstance()));
                startActivity(intent);
            }

        } else if (target.equals(mingpanMainAction)) {
            Intent intent = new Intent(this, ElrevanMingPanActivity.class);
            intent.putExtras(ElrevanMingPanActivity.createArguments(2));
            startActivity(intent);
        } else if (target.equals(jieyiAction)) {
            Intent intent = new Intent(this, JieyiActivity.class);
            startActivity(intent);
        } else if (target.equals(mingpanMarriageAction)) {
            // The chart-analysis actions differ only in the integer passed to createArguments; all
            // pass false.
            Bundle bundle = ElrevanMingPanAnalysisActivity.createArguments(1, false);
            Intent intent = new Intent(this, ElrevanMingPanAnalysisActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (target.equals(mingpanWealthAction)) {
            Bundle bundle = ElrevanMingPanAnalysisActivity.createArguments(4, false);
            Intent intent = new Intent(this, ElrevanMingPanAnalysisActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (target.equals(mingpanHealthAction)) {
            Bundle bundle = ElrevanMingPanAnalysisActivity.createArguments(5, false);
            Intent intent = new Intent(this, ElrevanMingPanAnalysisActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (target.equals(mingpanCareerAction)) {
            Bundle bundle = ElrevanMingPanAnalysisActivity.createArguments(9, false);
            Intent intent = new Intent(this, ElrevanMingPanAnalysisActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (target.equals(mingpanMajorLuckAction)) {
            Bundle bundle = ElrevanMingPanAnalysisActivity.createArguments(12, false);
            Intent intent = new Intent(this, ElrevanMingPanAnalysisActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (target.equals(addPersonAction)) {
            Intent intent = new Intent(this, ElrevanContactAddActivity.class);
            startActivity(intent);
        } else if (target.equals(shopAction)) {
            // The shop opens only with the feature enabled. Enabled remote shop info replaces both
            // the default URL and the title, and newlines are stripped from whichever title is
            // used.
            if (AppFeatureConfig.getInstance().isShopEnabled()) {
                OnlineParams.ShopInfo shoproBean = OnlineParams.getShopInfo(this);

                String shopupUrl = getString(R.string.elrevan_plug_main_item_market);
                String url = "http://m.astro.example/Shop" + "?channel=android_ziweidoushu";
                if (shoproBean != null && shoproBean.enabled) {
                    url = shoproBean.url;
                    shopupUrl = shoproBean.title;
                }
                WebBrowserActivity.goBrowser(this, url, "zwds", shopupUrl.replace("\n", ""));
            }
        }
    }

    /**
     * Listener callback; it delegates to openPushTarget, which clears stored rules only when
     * pushOpened is set.
     */
    @Override
    public void openInnerMoudle(Context context, String rules) {
        openPushTarget(context, rules);
    }

    /**
     * Empty paths are ignored. The decoded bitmap is shown at once. It is cached under the contact
     * id, and the drawer refreshed, only when a contact is selected.
     */
    @Override
    public void onAvatarSelected(String upFilePath) {
        if (!TextUtils.isEmpty(upFilePath)) {
            Bitmap bitmap = BitmapUtil.decodeFile(upFilePath);
            headImage.setImageBitmap(bitmap);

            if (currentContact != null) {
                AvatarCache.save(this, bitmap, currentContact.getId());
                if (leftDrawerFragment != null) leftDrawerFragment.updateContact(currentContact);
            }
        }
    }

    /**
     * The remote HotYear value must be a decimal integer, or Integer.parseInt throws
     * NumberFormatException. A missing or empty value keeps the current hotYear. The method also
     * looks up the year icon view.
     */
    public final void loadHotYear() {
        String year = ApiClient.getInstance().getValue(getApplicationContext(), "HotYear", null);
        if (!TextUtils.isEmpty(year)) {
            hotYear = Integer.parseInt(year);
        }
        yearIconView = (ImageView) findViewById(R.id.iv_year_icon);
    }

    /**
     * With ads enabled, the button shows only inside a hard-coded window of epoch seconds and is
     * hidden outside it. Otherwise the activitybutton online parameter must be JSON with isopen,
     * startTime and endTime in seconds. The button then shows only while isopen is true and the
     * current time lies within [startTime, endTime].
     */
    public final void setupActivityButton(final ImageView activityButton) {
        ZiweiAppFlags application = (ZiweiAppFlags) getMMCApplication();
        if (application.isAdEnabled()) {
            // Dividing by 1000 turns milliseconds into seconds to match the bounds.
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime >= 1485187200 && currentTime <= 1487088000) {
                activityButton.setOnClickListener(new NewYearClickListener(this, application));
                String url = "http://note.youdao.com/yws/api/group/GROUP_ID/noteresource/RESOURCE_ID/version/152?method=getCompatConatct-resource&shareToken=YOUR_SHARE_TOKEN&entryId=ENTRY_ID";
                ImageLoader.getInstance().load(getActivity(), url, activityButton, 0);
                activityButton.setVisibility(View.VISIBLE);
            } else {
                activityButton.setVisibility(View.GONE);
            }
        } else {
            String activityDataString = OnlineParams.getParam(this, "activitybutton");
            if (TextUtils.isEmpty(activityDataString)) return;
            if (activityButton != null) {
                try {
                    JSONObject json = new JSONObject(activityDataString);
                    if (json.optBoolean("isopen", false)) {
                        // Missing times default to 0, so a config without them never matches. With
                        // isopen true but the time outside the window, visibility is left as it
                        // was. A closed config or malformed JSON hides the button.
                        long startTime = json.optLong("startTime", 0);
                        long endTime = json.optLong("endTime", 0);

                        long currentTime = System.currentTimeMillis() / 1000;
                        if (currentTime >= startTime && currentTime <= endTime) {

                            String icon = json.optString("iconUrl");
                            String url = json.optString("url");

                            activityButton.setOnClickListener(new ActivityButtonClickListener(this, application, url));

                            ImageLoader.getInstance().load(getActivity(), icon, activityButton, 0);
                            activityButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activityButton.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activityButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * No contact hides the reading layout. Otherwise the layout and its progress bar are shown,
     * and a request goes out with the contact's name, trimmed birthday, gender string and today's
     * formatted date. DailyYunChengCallback receives the result, and TAG lets onDestroy cancel the
     * request.
     */
    public final void loadDailyYunCheng() {
        if (currentContact == null) {
            yunchengLayout.setVisibility(View.GONE);
        } else {
            yunchengLayout.setVisibility(View.VISIBLE);
            yunchengProgressBar.setVisibility(View.VISIBLE);

            String date = currentContact.getBirthday();
            // Drops the last four characters of the stored birthday: a 12-character value keeps
            // its first 8. A value shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException.
            date = date.substring(0, date.length() - 4);
            String genderString;
            // Gender 1 maps to male and every other value to female.
            if (currentContact.getGender() == 1) {
                genderString = "male";
            } else {
                genderString = "female";
            }

            String currentDate = TimeUtils.formatDate(Calendar.getInstance());

            ElreVanCoreRequestManager.Companion.getInstance()
                    .getDoushuRequest(getActivity(),
                            currentContact.getName(),
                            date,
                            genderString,
                            0,
                            -1,
                            currentDate,
                            ElreVanRequestType.dailyYunCheng.toString(),
                            TAG)
                    .execute(new DailyYunChengCallback(this));
        }
    }
}
