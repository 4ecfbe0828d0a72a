/*
 * Shows one person's fortune reading for a single day. It resolves the target date from the
 * launching bundle, or uses today, then checks that a chart component exists for that lunar year,
 * requests the daily data tagged with TAG, and on success fills ten item views with scores and
 * texts. Control runs onCreate → setupScrollView → initData → loadDailyData → bindDayViews →
 * addItemViews → bindLuckyValues, and onNewIntent, onActivityResult and the load-state retry
 * button restart part of that chain. Score bars animate through a worker thread that posts
 * progress steps to a Handler whose callback is this activity. A rating dialog may appear once per
 * instance when the user scrolls to the bottom, and onResume later judges whether the store visit
 * counts as a comment.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import analytics.AnalyticsEvents;

import com.talvavan.mingdeng.MingdengPluginHelper;
import com.talvavan.pay.LoadStateView;
import com.talvavan.elrevan.lib.system.bean.ElrevanOnlineBean;
import com.talvavan.elrevan.lib.system.repository.network.ResponseParser;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import com.talvavan.elrevan.lib.system.utils.TimeUtils;
import com.talvavan.elrevan.lib.system.utils.ElrevanUtils;
import com.umeng.analytics.MobclickAgent;

import dialogs.CommentDialog;
import oms.mmc.fu.ui.dialog.LoadingDialog2;

import config.ApiClient;
import user.UserManager;

import java.util.Calendar;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;
import oms.mmc.fortunetelling.independent.elrevan.YueLiActivity;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDailyYunChengBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.commpent.ChannelProvider;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.TransitionHelper;
import oms.mmc.fortunetelling.independent.elrevan.util.WebParamsUtil;
import oms.mmc.fortunetelling.independent.elrevan.util.YunChengCalculator;
import com.talvavan.elrevan.lib.system.utils.AppState;
import oms.mmc.fortunetelling.independent.elrevan.view.ElreVanScrollView;
import oms.mmc.fu.utils.FuNavigator;
import oms.mmc.numerology.Lunar;
import oms.mmc.permissionshelper.PermissionsHelper;
import oms.mmc.web.WebIntentParams;

import toast.ToastUtil;

import util.AppStoreHelper;

import cbg.CbgHelper;
import oms.mmc.fortunetelling.independent.elrevan.commpent.MemberManager;
import net.sydalor.CallbackResult;
import lunar.LunarCalendarHelper;
import callback.JsonCallback;
import stats.PageEvents;

public class ElrevanAnalysisDailyActivity extends ElreVanBaseActionBarActivity implements Handler.Callback, View.OnClickListener {

    public static final String TAG = "ElrevanAnalysisDailyActivity";
    /**
     * Profile read once in onCreate. It supplies the name, birthday and gender for the request and
     * the example-profile check, while user is re-read on every initData.
     */
    public ElrevanContact contact;
    public LoadingDialog2 loader;
    public LoadStateView loadStateView;
    public PermissionsHelper permissionHelper;
    public MingPanLiuNianComponent liuNianComponent;
    public ElreVanDailyYunChengBean dailyYunCheng;
    public YunChengCalculator yunChengCache;
    public ElreVanScrollView scrollView;

    /**
     * Slots 0–4 hold the progress rows and slots 5–9 the icon rows. addItemViews fills them and
     * bindLuckyValues reads them.
     */
    public ItemHolder[] itemHolders = new ItemHolder[10];
    /**
     * Year, 1-based month and day of the shown date, kept in the same form the bundle keys use.
     */
    public int year;
    public int month;
    public int day;
    public View dayLayout;
    public TransitionHelper transitionHelper;
    public Handler handler;
    public ElrevanContact user;
    public Calendar calendar;
    public Lunar lunar;
    public CommentDialog commentDialog;
    /**
     * Set once the rating dialog is shown, so it appears at most once per activity instance;
     * nothing resets it, not even a new intent.
     */
    public boolean commentShown = false;
    /**
     * Time the rating commit button was pressed, or -1 when no check is pending; onResume compares
     * it with the moment the user returns.
     */
    public long commentTime = -1;

    /**
     * Packs a date under the keys initData reads. monthOfYear is 1-based, so 3 means March.
     */
    public static Bundle createArguments(int year, int monthOfYear, int day) {
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("monthOfYear", monthOfYear);
        bundle.putInt("day", day);
        return bundle;
    }

    /**
     * Uses the same keys as createArguments but converts Calendar's 0-based MONTH: a calendar in
     * March has MONTH 2, which is stored as 3.
     */
    public static Bundle makeArguments(Calendar calendar) {
        Bundle bundle = new Bundle();
        bundle.putInt("year", calendar.get(Calendar.YEAR));
        bundle.putInt("monthOfYear", calendar.get(Calendar.MONTH) + 1);
        bundle.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_plug_daily_yuncheng_fragment);

        setTitleRes(R.string.elrevan_plug_day_title);
        // Without a current profile there is nothing to compute, so the page closes before any
        // view setup.
        contact = UserManager.getInstance().getCurrentContact();
        if (contact == null) {
            ToastUtil.show(this, "请选择一个用户档案");
            finish();
            return;
        }
        // Passing this as the callback routes every message to handleMessage, which expects a
        // ProgressBar in obj.
        handler = new Handler(this);
        loader = new LoadingDialog2(getActivity());
        loader.setOutsideCancelable(false);
        permissionHelper = new PermissionsHelper();
        loadStateView = findViewById(R.id.statuView);
        // This call also runs initData and so starts the request. The handler and loader must
        // already exist because the animation and loading code use them.
        setupScrollView();
        setupTransitions();
        loadLinkText();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets setupScrollView read the new date extras through
        // getIntent.
        setIntent(intent);
        yunChengCache = null;
        setupScrollView();
    }

    /**
     * The bundle here is the intent extras or one built by makeArguments, not saved state. The
     * month is read 1-based and converted back to Calendar's 0-based month below.
     */
    public void initData(Bundle savedInstanceState) {
        user = UserManager.getInstance().getCurrentContact();
        if (user == null) {
            // Without a profile the page backs out and nothing is loaded.
            getActivity().onBackPressed();
            return;
        }
        calendar = Calendar.getInstance();
        year = savedInstanceState.getInt("year", -1);
        month = savedInstanceState.getInt("monthOfYear", -1);
        day = savedInstanceState.getInt("day", -1);
        // A date from the bundle is used only when all three keys are present; otherwise today's
        // date fills the fields. The hour is set to 1 with zeroed minutes and seconds.
        if (year != -1 && month != -1 && day != -1) {
            calendar.set(year, month - 1, day, 1, 0, 0);
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // The lunar date drives the liunian lookup below and the solar figures shown in
        // bindDayViews.
        lunar = LunarCalendarHelper.toLunar(calendar);

        MingGongFactory factory = MingGongFactory.getInstance(getActivity());
        // The component depends on the profile's lunar birth data and gender and on the lunar year
        // of the shown date.
        liuNianComponent = factory.getLiuNianComponent(factory.getMingPan(getActivity(), user.getLunar(), user.getGender()), lunar.getLunarYear());
        // With no component the error view replaces the content and no request is sent, so neither
        // the loader nor a load state appears.
        if (liuNianComponent == null) {
            findViewById(R.id.elrevan_day_yuncheng_error).setVisibility(View.VISIBLE);
            findViewById(R.id.elrevan_day_content).setVisibility(View.GONE);
            return;
        }

        //加载动画
        if (getActivity() != null && loader != null) {
            loader.showLoading();
        }
        // State codes follow the comment on showLoadState, so 1 means loading.
        showLoadState(1);
        loadDailyData();
    }

    /**
     * Builds the rating dialog at most once; later calls from setupScrollView keep the existing
     * instance. When the channel flag resource equals "true" no dialog is built, and the
     * scroll-to-bottom prompt then stays off because it checks for a null dialog.
     */
    public final void setupCommentDialog() {
        String val = getResources().getString(R.string.is_huawei_channel);
        if ("true".equals(val)) {
            return;
        }
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
            commentDialog.setTitleText(getString(R.string.guide_comment));
            commentDialog.setPraiseText(getString(R.string.guide_comment_wuxing));
            commentDialog.setFeedbackText(getString(R.string.guide_comment_fankui));
            commentDialog.setThemeColor(R.color.elrevan_tool_bar_color);
            commentDialog.setCloseVisible(false);
            ChannelProvider app = (ChannelProvider) getApplication();
            commentDialog.setOnCommitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before leaving for the store, so onResume can measure how long the
                    // user stayed away.
                    commentTime = System.currentTimeMillis();
                    EventLogger.Companion.getInstance().onEvent(ElrevanAnalysisDailyActivity.this, "haoping_meiriyunshi", "好评统计_每日运势");
                    EventLogger.Companion.getInstance().onEvent(ElrevanAnalysisDailyActivity.this, AnalyticsEvents.COMMIT_KEY, AnalyticsEvents.COMMIT_VALUE);
                    // Both branches open a market link: one uses a fixed package id, the other
                    // this app's own package.
                    if (app.isGmVersion()) {
                        //评论
                        AppStoreHelper.openStore(ElrevanAnalysisDailyActivity.this.getActivity(), "market://details?id=oms.mmc.fortunetelling.gmpay.lingdongziwei2");

                    } else {
                        AppStoreHelper.openStore(ElrevanAnalysisDailyActivity.this.getActivity(), "market://details?id=" + getPackageName());
                    }
                    MobclickAgent.onPageEnd(AnalyticsEvents.COMMENT_PAGE);
                    commentDialog.dismiss();
                }
            });
            // The feedback path ends the analytics page and dismisses the dialog the same way the
            // commit path does.
            commentDialog.setOnPJCancelListener(v -> onFeedbackClick(app, v));
            // Dismissing and cancelling log the same close event.
            commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EventLogger.Companion.getInstance().onEvent(ElrevanAnalysisDailyActivity.this.getActivity(), AnalyticsEvents.CLOSE_KEY, AnalyticsEvents.CLOSE_VALUE);
                }
            });
            commentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    EventLogger.Companion.getInstance().onEvent(ElrevanAnalysisDailyActivity.this.getActivity(), AnalyticsEvents.CLOSE_KEY, AnalyticsEvents.CLOSE_VALUE);
                }
            });
        }
    }

    /**
     * Only the alternate build opens a page in the in-app browser. Every build logs the feedback
     * event and dismisses the dialog.
     */
    private void onFeedbackClick(ChannelProvider app, View v) {
        if (app.isGmVersion()) {
            String key = ElrevanUtils.getShareText(getActivity());
            WebIntentParams params = WebParamsUtil.create(true);
            params.setUrl(key);
            WebBrowserActivity.goBrowser(getActivity(), params);
            EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.FEEDBACK_KEY, AnalyticsEvents.FEEDBACK_VALUE);
        }
        EventLogger.Companion.getInstance().onEvent(this, "haoping_yijianfankui", "每日运势意见反馈");
        MobclickAgent.onPageEnd(AnalyticsEvents.COMMENT_PAGE);
        commentDialog.dismiss();
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each message carries the bar in obj and the step value in what, so the bar rises one
        // step per message.
        ProgressBar bar = (ProgressBar) msg.obj;
        bar.setProgress(msg.what);
        return true;
    }

    public final void loadLinkText() {
        String open = ApiClient.getInstance().getValue(this, "488_CN_Daily_Link", null);
        // 解析数据
        ElrevanOnlineBean config = ResponseParser.getInstance().parse(open, ElrevanOnlineBean.class);
        // The link row stays hidden unless the parsed config exists, has its open flag set and has
        // a title list.
        if (config == null || !config.isOpenUrl() || config.getTitles() == null)
            return;
        TextView textView = findViewById(R.id.tv_link);
        textView.setVisibility(View.VISIBLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Only the first title is shown, and its whole text becomes one clickable span.
        String string = config.getTitles().get(0);
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the first configured URL through a browser chooser. Any exception, such as
                // one from an empty URL list, is ignored, so a bad entry does not end the tap with
                // a crash.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(config.getUrls().get(0)));
                    startActivity(Intent.createChooser(intent, ElrevanAnalysisDailyActivity.this.getString(R.string.elrevan_tips_chose_browser)));
                } catch (Exception ignore) {
                }
            }
        }, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Called only from onSuccess after dailyYunCheng is set. It fills the header texts and
     * rebuilds the ten item rows.
     */
    public void bindDayViews() {
        View dayView = findViewById(R.id.day_all_layout);
        dayLayout = dayView;
        TextView personInfo = (TextView) findViewById(R.id.day_person_info);
        TextView solarDate = (TextView) findViewById(R.id.day_solar_today_date);
        TextView solarDateDay = (TextView) findViewById(R.id.day_solar_today_date_day);
        TextView liuriText = (TextView) findViewById(R.id.elrevan_plug_menu_daily_liuri);
        TextView lunarDate = (TextView) findViewById(R.id.day_lunar_today_date);
        TextView week = (TextView) findViewById(R.id.day_week);
        TextView minggong = (TextView) findViewById(R.id.day_minggong_info);

        ViewGroup liuNian = (ViewGroup) findViewById(R.id.day_data_container);
        ViewGroup luckyElement = (ViewGroup) findViewById(R.id.day_data_container2);

        findViewById(R.id.vDade_Icon).setOnClickListener(this);
        findViewById(R.id.vCbg_Icon).setOnClickListener(this);
        findViewById(R.id.vQfmd_Icon).setOnClickListener(this);

        // addItemViews appends rows, so clearing the containers first keeps a reload from stacking
        // a second set.
        liuNian.removeAllViews();
        luckyElement.removeAllViews();

        //gomingpan
        TextView goMingPan = (TextView) findViewById(R.id.day_tv_gomingpan);
        goMingPan.setMovementMethod(LinkMovementMethod.getInstance());
        String tips = getString(R.string.elrevan_plug_analysis_tips_goMinpan, ElreVanHomeActivity.Companion.getCurrentYear());
        SpannableString ss = new SpannableString(tips);
        // The span covers only the last eight characters of the formatted tip, so only that tail
        // is clickable.
        ss.setSpan(new YearPanSpan(), tips.length() - 8, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goMingPan.setText(ss);

        //now Info
        int solarYear = lunar.getSolarYear();
        // The month is raised by one before display, and the page-date event below uses the same
        // value.
        int solarMonth = lunar.getSolarMonth() + 1;
        int solarDay = lunar.getSolarDay();
        if (user == null) {
            onBackPressed();
        }
        String person_name = user.getName();
        String sex = getString(user.getGender() == 1 ? R.string.elrevan_plug_male : R.string.elrevan_plug_famale);

        personInfo.setText(getString(R.string.elrevan_plug_day_info, person_name, sex, user.getBirthdayString(getActivity())));
        solarDate.setText(getString(R.string.elrevan_plug_day_solar_day_date, solarYear, solarMonth));
        solarDateDay.setText("" + solarDay);

        EventLogger.Companion.getInstance().onEvent(getActivity(), PageEvents.PAGE_CLASS, ElrevanAnalysisDailyActivity.class.getName());
        // The date is logged as the class name, a space, then year.month.day without zero padding.
        EventLogger.Companion.getInstance().onEvent(getActivity(), PageEvents.PAGE_DATE, String.format("%s %s.%s.%s", ElrevanAnalysisDailyActivity.class.getName(), solarYear, solarMonth, solarDay));

        Lunar.getCyclicalString(this, lunar.getCyclicalYear());
        getString(R.string.oms_mmc_year);
        Lunar.getLunarMonthString(this, lunar);
        Lunar.getLunarDayString(this, lunar);

        liuriText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month calendar opens only when a chart component was found for this year.
                if (liuNianComponent != null) {
                    EventLogger.Companion.getInstance().onEvent(getActivity(), PageEvents.LIURI_KEY, PageEvents.LIURI_VALUE);
                    Intent intent = new Intent(getActivity(), YueLiActivity.class);
                    startActivity(intent);
                }
            }
        });

        // These three header texts come ready-made from the server's person info, not from the
        // local lunar object.
        week.setText(dailyYunCheng.getPerson_info().getWeekText());
        lunarDate.setText(dailyYunCheng.getPerson_info().getLunarText());
        minggong.setText(dailyYunCheng.getPerson_info().getLiuriText());

        //item layouts
        addItemViews(liuNian, luckyElement);

        bindLuckyValues();

    }

    public final void loadDailyData() {
        // The birthday is sent without its last four characters. contact is the profile from
        // onCreate, not the one re-read into user.
        String birthday = contact.getBirthday();

        //去掉日期最后 4位
        String substring = birthday.substring(0, birthday.length() - 4);
        String sex = contact.getGender() == 1 ? "male" : "female";
        // Built from the fields initData set from the bundle or the current date.
        String currentTime = TimeUtils.formatDate(year, month, day);

        ElreVanCoreRequestManager
                .Companion
                .getInstanceLazy()
                .getDoushuRequest(getActivity(), contact.getName(), substring, sex, 0, -1, currentTime, ElreVanRequestType.dailyYunCheng.toString(), TAG)
                .execute(new JsonCallback<ElreVanDataBean>() {
                    @Override
                    public void onCacheSuccess(CallbackResult<ElreVanDataBean> response) {
                        super.onCacheSuccess(response);
                        onSuccess(response);
                    }

                    @Override
                    public void onError(CallbackResult<ElreVanDataBean> response) {
                        super.onError(response);
                        //加载状态
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        if (loader != null && loader.isLoadingShown()) {
                            loader.dismissLoading();
                        }
                        showLoadState(2);
                    }

                    @Override
                    public void onSuccess(CallbackResult<ElreVanDataBean> response) {
                        //加载状态
                        if (getActivity() == null || isFinishing()) {
                            return;
                        }
                        ElreVanDataBean body = response.getBody();
                        if (getActivity() != null && !getActivity().isFinishing()
                                && loader != null && loader.isLoadingShown()) {
                            loader.dismissLoading();
                        }
                        // A body without data still switches to the content state but binds
                        // nothing. A null body shows the empty state.
                        if (body != null) {
                            showLoadState(4);
                            ElreVanDataBean.DataBean data = body.getData();
                            if (data != null) {
                                dailyYunCheng = data.getDailyYunCheng();
                                bindDayViews();
                            }
                        } else {
                            showLoadState(3);
                        }
                    }
                });
    }

    // 1 loading, 2 error, 3 empty, 4 content
    public final void showLoadState(int loadingState) {
        // Does nothing before setupScrollView has assigned scrollView. The retry click re-runs
        // only the request, not initData.
        if (scrollView != null) {
            LoadStateView.showState(scrollView, loadStateView, loadingState, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDailyData();
                }
            });
        }
    }

    public final void setupScrollView() {
        // The extras come from createArguments or makeArguments, either at launch or on a new
        // intent.
        Bundle extras = getIntent().getExtras();
        scrollView = (ElreVanScrollView) findViewById(R.id.elrevan_day_content);
        initData(extras);
        //评论
        setupCommentDialog();
        scrollView.setOnScrollStateChanged(new ElreVanScrollView.OnScrollStateChangedListener() {
            @Override
            public void onScrollToBottom() {
                EventLogger.Companion.getInstance().onEvent(getActivity(), PageEvents.SCROLL_BOTTOM, "1.到过底部 ");
                if (commentDialog != null) {
                    // The dialog opens only if it exists and is not already showing, has not yet
                    // been shown here, and the profile is not the example. AppState must also
                    // report no pending, finished or refused comment. The final member check must
                    // pass as well; failing any of these keeps it hidden.
                    if (!commentDialog.isShowing() && !commentShown && !contact.isExample()) {
                        if (!AppState.getInstance().isCommentPending() && !AppState.getInstance().hasCommented() && !AppState.getInstance().isCommentRefused()) {//已经评论， 或者用户说不想评论
                            if (!AppState.getInstance().isMember()) return;
                            //评论
                            EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.SHOW_KEY, CommentDialog.class.getName());
                            MobclickAgent.onPageStart(AnalyticsEvents.COMMENT_PAGE);
                            commentDialog.show();
                            commentShown = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Progress rows start with the level label and bar hidden, so nothing shows until
     * setLuckyProgress sets a level. A resId of -1 keeps the layout's own icon.
     */
    public final void bindProgressItem(View parentView, ItemHolder holder, int resId, int res_text_id) {
        ImageView item_icon = (ImageView) parentView.findViewById(R.id.day_item_icon);
        TextView item_text = (TextView) parentView.findViewById(R.id.day_item_text);
        ProgressBar progressBar = (ProgressBar) parentView.findViewById(R.id.day_item_progressBar);
        TextView jixiongText = (TextView) parentView.findViewById(R.id.day_item_jixiong_text);
        jixiongText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        holder.progressBar = progressBar;
        holder.jixiongText = jixiongText;

        if (resId != -1)
            item_icon.setImageResource(resId);

        item_text.setText(res_text_id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 1 for request 1 closes this page. Any other result reloads the data for the
        // date currently shown, rebuilt through makeArguments.
        if (requestCode == 1 && resultCode == 1) {
            finish();
            return;
        }
        Bundle arguments = makeArguments(calendar);
        initData(arguments);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        //analysis
        EventLogger.Companion.getInstance().onEvent(getActivity(), PageEvents.BACK_KEY, PageEvents.BACK_VALUE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.daily_yuncheng, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears a pending comment flag so it does not outlive this page.
        if (AppState.getInstance().isCommentPending()) {
            AppState.getInstance().clearCommentPending();
        }
        // Cancels the request tagged TAG so its callbacks do not act on a destroyed page.
        ElreVanCoreRequestManager.Companion.getInstanceLazy().cancelByTag(TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            EventLogger.Companion.getInstance().onEvent(getActivity(), PageEvents.BACK_KEY, PageEvents.BACK_VALUE);
            this.finish();
            return true;
        }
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
        // Checked on return from the store, and only when no comment is recorded yet. Staying away
        // at least 6000 ms counts as commented: 7 s marks it and shows success, while 4 s shows
        // the failure toast. The timestamp resets either way, so each press is judged once.
        if (commentTime != -1) {
            if (!AppState.getInstance().hasCommented()) {
                if (System.currentTimeMillis() - commentTime >= 6000) {
                    AppState.getInstance().setCommented();
                    Toast.makeText(getApplication(), R.string.comment_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), R.string.comment_fail, Toast.LENGTH_SHORT).show();
                }
            }
            commentTime = -1;
        }
    }

    /**
     * Icon rows get their title now and keep the description view in holder.text, which
     * setLuckyText fills later.
     */
    public final void bindIconItem(View parentView, ItemHolder holder, int resId, int res_text_id) {
        ImageView item_icon = (ImageView) parentView.findViewById(R.id.day_item_icon);
        TextView item_text = (TextView) parentView.findViewById(R.id.day_item_title);
        TextView description = parentView.findViewById(R.id.day_item_text);
        item_text.setText(res_text_id);
        item_icon.setImageResource(resId);
        holder.text = description;
    }

    public class ItemHolder {
        public TextView jixiongText;
        public TextView text;
        public ProgressBar progressBar;
    }

    /**
     * Top rows come from text_ids and go to holders 0–4. Bottom rows pair icon_image_ids with
     * icon_texts by index and go to holders 5–9.
     */
    public final void addItemViews(ViewGroup topGroup, ViewGroup bottomGroup) {
        int[] text_ids = new int[]{
                R.string.elrevan_plug_day_marriage_analysis,
                R.string.elrevan_plug_day_career_analysis,
                R.string.elrevan_plug_day_wealth_analysis,
                R.string.elrevan_plug_day_health_analysis,
                R.string.elrevan_plug_day_complex_analysis
        };

        int[] icon_image_ids = new int[]{
                R.drawable.elrevan_plug_day_item_color_icon,
                R.drawable.elrevan_plug_day_item_number_icon,
                R.drawable.elrevan_plug_day_item_food_icon,
                R.drawable.elrevan_plug_day_item_yi_icon,
                R.drawable.elrevan_plug_day_item_ji_icon
        };

        int[] icon_texts = new int[]{
                R.string.elrevan_plug_day_color_analysis,
                R.string.elrevan_plug_day_number_analysis,
                R.string.elrevan_plug_day_food_analysis,
                R.string.elrevan_plug_day_adantage_factor,
                R.string.elrevan_plug_day_disadantage_factor
        };
        LayoutInflater factory = LayoutInflater.from(getActivity());
        //top
        for (int i = 0; i < 5; i++) {
            View view = factory.inflate(R.layout.elrevan_plug_daily_yuncheng_item, null);
            ItemHolder holder = new ItemHolder();
            bindProgressItem(view, holder, -1, text_ids[i]);
            topGroup.addView(view);
            itemHolders[i] = holder;
        }

        //bottom
        for (int i = 0; i < 5; i++) {
            View view = factory.inflate(R.layout.elrevan_plug_daily_yuncheng_item2, null);
            ItemHolder holder = new ItemHolder();
            bindIconItem(view, holder, icon_image_ids[i], icon_texts[i]);
            bottomGroup.addView(view);
            itemHolders[i + 5] = holder;
        }


    }


    public final void setupTransitions() {
        // Each listener removes itself on first use, so each animation runs at most once.
        transitionHelper = new TransitionHelper(this);
        transitionHelper.setEnterTransitionListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
                // dayLayout is set only in bindDayViews, so if data arrives after the enter
                // transition ends, no enter animation runs.
                if (dayLayout != null)
                    transitionHelper.startEnterAnimation(dayLayout);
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
                transition.removeListener(this);
                // The action bar is hidden before the content's exit animation starts.
                getSupportActionBar().hide();
                if (dayLayout != null)
                    transitionHelper.startExitAnimation(dayLayout);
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

    /**
     * Scores from the first five seft_info entries go to rows 0–4. Lucky texts start at the index
     * equal to seft_info's size, so they land on rows 5–9 only when that list has exactly five
     * entries. Both lists need at least five entries.
     */
    public final void bindLuckyValues() {
        for (int i = 0; i < 5; i++) {
            ElreVanDailyYunChengBean.SeftInfoBean seftInfoBean = dailyYunCheng.getSeft_info().get(i);
            int value = seftInfoBean.getLuckyValue();
            setLuckyProgress(itemHolders[i], value);
        }
        int loop_start = dailyYunCheng.getSeft_info().size();

        for (int i = 0; i < 5; i++) {
            ElreVanDailyYunChengBean.LuckyInfoBean luckyInfoBean = dailyYunCheng.getLucky_info().get(i);
            String strVal = luckyInfoBean.getLuckyText();
            setLuckyText(itemHolders[loop_start + i], strVal);
        }
    }

    /**
     * Score bands: 80–100 gives level 4, 60–79 level 3, 40–59 level 2, 20–39 level 1, and anything
     * else, below 20 or above 100, level 0. For example, 65 gets the level-3 label with the 80 bar
     * drawable, and 105 falls to level 0.
     */
    public final void setLuckyProgress(ItemHolder holder, int value) {
        TextView jixiongText = holder.jixiongText;
        ProgressBar progressBar = holder.progressBar;
        boolean xin_xiang_flag = false;

        if (value >= 80 && value <= 100) {
            xin_xiang_flag = true;
            jixiongText.setText(R.string.elrevan_plug_day_xingxiang_4);
            jixiongText.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_4);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_100));
        } else if (value >= 60 && value <= 79) {
            xin_xiang_flag = true;
            jixiongText.setText(R.string.elrevan_plug_day_xingxiang_3);
            jixiongText.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_3);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_80));
        } else if (value >= 40 && value <= 59) {
            xin_xiang_flag = true;
            jixiongText.setText(R.string.elrevan_plug_day_xingxiang_2);
            jixiongText.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_2);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_60));
        } else if (value >= 20 && value <= 39) {
            xin_xiang_flag = true;
            jixiongText.setText(R.string.elrevan_plug_day_xingxiang_1);
            jixiongText.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_1);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_40));
        }

        if (!xin_xiang_flag) {
            jixiongText.setText(R.string.elrevan_plug_day_xingxiang_0);
            jixiongText.setBackgroundResource(R.drawable.elrevan_plug_day_xingxiang_0);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.elrevan_plug_day_progressbar_bg_20));
        }

        jixiongText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        //animator
        ProgressAnimator an = new ProgressAnimator(progressBar, value);
        an.start();
    }

    public final void setLuckyText(ItemHolder holder, String strVal) {
        TextView textView = holder.text;
        textView.setText(strVal);
    }

    /**
     * Runs off the main thread and reaches the bar only through handler messages, since views must
     * be updated on the UI thread.
     */
    public class ProgressAnimator extends Thread {
        public ProgressBar progressBar;
        public int target;

        public ProgressAnimator(ProgressBar progressBar, int target) {
            this.progressBar = progressBar;
            this.target = target;
        }

        @Override
        public void run() {
            // Sends what values 1, 2, … up to target, pausing 30 ms after each one except the
            // last, so a target of 60 gives 60 messages over about 1.77 s. A target of 0 or less
            // still sends one message with progress 1. The loop stops early when the page is
            // finishing or the thread is interrupted.
            int i = 0;
            while (!isFinishing()) {
                i++;
                handler.obtainMessage(i, progressBar).sendToTarget();
                if (i >= target) {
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
     * Clickable tail of the go-to-chart tip. It opens the yearly chart for the home screen's
     * current year.
     */
    public class YearPanSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            //调转Activity
            EventLogger.Companion.getInstance().onEvent(ElrevanAnalysisDailyActivity.this, PageEvents.YEAR_PAN_KEY, PageEvents.YEAR_PAN_VALUE);
            Intent intent = new Intent(getActivity(), ElrevanPanYearActivity.class);
            int currentYear = ElreVanHomeActivity.Companion.getCurrentYear();
            Bundle args = ElrevanPanYearActivity.createArguments(currentYear, true, 2);
            intent.putExtras(args);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.elrevan_global_color_pink));
            ds.setUnderlineText(true);
        }
    }

    @Override
    public void onClick(View v) {

        // Each of the three header icons opens a separate feature, and clicks from any other view
        // are ignored.
        if (v.getId() == R.id.vDade_Icon) {
            FuNavigator.openDade(this, 1);
        } else if (v.getId() == R.id.vCbg_Icon) {
            CbgHelper.openMine(this);
        } else if (v.getId() == R.id.vQfmd_Icon) {
            MingdengPluginHelper.getInstance().openPlugin(this, "");
        }
    }
}
