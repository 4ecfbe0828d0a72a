/*
 * Shows the LingFu entries that match the type and subtype passed in the launching intent as pages
 * of a LingFuLayout, fed by the inner LingFuAdapter, and lets the user pay for the qing, kaiguang
 * and jiachi steps, sign a label and save a page as wallpaper. onCreate reads the intent extras
 * and either builds the layout at once from the data the shared LingFuDataManager already holds,
 * or requests that data and builds the layout in onDataLoaded. Page changes set selectedFu, which
 * the status button, customizeParams and onPaidSuccess all act on. updateItem compares stored
 * timestamps with the current time and sets the jiachiLost, qingLost and showJiachiGuide flags
 * that later clicks, hints and guides read. After a payment, onPaidSuccess updates the selected
 * entry in memory, asks the manager to reload and starts the layout's animation, while needReload
 * and needRebuild tell onDataLoaded what to redo when the new list arrives.
 */
package oms.mmc.fu;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import user.UserSession;
import app.listener.NoOpListener;
import callback.HttpCallback;
import common.ActivityUtils;
import data.LingFuItemListener;
import data.LingFuDataManager;
import db.UserLabelOpenHelper;
import model.HttpError;
import guide.GuideListener;
import guide.GuideShower;
import highlight.HighLightListener;
import particle.StarShape;
import app.pay3.DataChangeRegistrar;
import analytics.Analytics;
import config.ApiClient;

import oms.mmc.actresult.launcher.RequestPermissionLauncher;
import oms.mmc.app.MMCApplication;
import com.wz.platform.base.util.WebJumpHelper;
import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.module.bean.UserLabel;
import oms.mmc.fu.module.order.OrderManager;
import oms.mmc.fu.module.order.PaymentParams;
import oms.mmc.fu.order.OrderRecorder;
import oms.mmc.fu.ui.creator.DadeFuyunItemsCreator;
import oms.mmc.fu.ui.dialog.DatePickerDialog;
import oms.mmc.fu.ui.dialog.IntroductionDialog;
import oms.mmc.fu.ui.dialog.LoadingDialog2;
import oms.mmc.fu.ui.dialog.ShareDialog;
import oms.mmc.fu.utils.CeremonyUtils;
import oms.mmc.fu.utils.CommentNavigator;
import oms.mmc.fu.utils.FuEventLogger;
import oms.mmc.fu.utils.FuNavigator;
import oms.mmc.fu.utils.FuRequester;
import oms.mmc.fu.utils.FyPrefs;
import oms.mmc.fu.utils.FyUserUtils;
import oms.mmc.fu.utils.LingFuFetchTask;
import oms.mmc.fu.utils.PrizeUtils;
import oms.mmc.fu.utils.ShotUtils;
import oms.mmc.fu.utils.Toaster;
import oms.mmc.fu.view.EditBySpaceLayout;
import oms.mmc.fu.view.FiveFuLayout;
import oms.mmc.fu.view.FiveFuView;
import oms.mmc.fu.view.FourFuLayout;
import oms.mmc.fu.view.FuView;
import oms.mmc.fu.view.FyTitleView;
import oms.mmc.fu.view.LingFuLayout;
import oms.mmc.fu.view.LunarDatePicker;
import oms.mmc.fu.view.ShapeEntity;
import oms.mmc.fu.view.ShapeFlowView;
import oms.mmc.fu.view.UnknowFuLayout;
import oms.mmc.lib_highlight.HighLightView;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.pay.MMCPayController;
import oms.mmc.util.FyLogger;
import oms.mmc.util.ImageSaver;
import oms.mmc.util.SharedPrefUtils;
import oms.mmc.util.UiUtils;
import oms.mmc.widget.CustomDialog;
import oms.mmc.widget.FontButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the layout listener, the data-manager listener, the guide listener and
 * the click listener for most of its buttons, so all of those callbacks change the fields below
 * directly. Payment starts through startPay and startFreePay and finishes in customizeParams and
 * onPaidSuccess, all from FyBasePayableActivity; freeActive, freeType, orderId, recordId and
 * prizeId are inherited fields that onCreate fills.
 */
public class FyLingFuActivity extends FyBasePayableActivity implements LingFuLayout.LingFuListener, View.OnClickListener,
        LingFuItemListener, GuideListener {
    /**
     * Created on the main looper in onCreate; postDelayedSafe drops any runnable posted while this
     * is still null.
     */
    private Handler mainHandler;
    private LingFuLayout fuLayout = null;
    /**
     * The group entry for this type and subtype, found in the manager's data; its list holds the
     * instances the user already has, one page each, and it is null when no match is found.
     */
    private LingFu currentFu = null;
    /**
     * The instance on the centred page, or null when onPageSelected receives -1; the status
     * button, the hint, the payment params and onPaidSuccess all act on it.
     */
    private LingFu selectedFu = null;
    /**
     * Recommendation computed by refreshTuijianText; a click on tuijianText opens its box and
     * finishes this activity.
     */
    private LingFu tuijianFu = null;
    /**
     * Last non-negative page index from onPageSelected, or -1 before any page was chosen; it
     * decides whether the bottom buttons come back when the selection is cleared.
     */
    private int selectedPos = -1;
    private LingFuDataManager fuManager = null;
    /**
     * fuType is 1-based: every lookup into the manager's data and FUTYPETIPS subtracts 1 from it.
     * Type 7 with certain subtypes switches to the multi-piece layouts.
     */
    private int fuType = 0;
    private int fuSubType = 0;
    /**
     * Launch command from the "ext_flag" extra, read by the one-shot layout listener in
     * setupLingFuLayout: 1 re-centres the layout, 10000 starts a free qing after 3 seconds.
     */
    private int cmd = 0;
    /**
     * Set after a QING payment so the next onDataLoaded finds currentFu again and starts the
     * drawing animation.
     */
    private boolean needReload = false;
    private ImageView statusImage = null;
    private ImageView huafuImage = null;
    private TextView nameText = null;
    private TextView tuijianText = null;
    private TextView qingNumberText = null;
    /**
     * Marks dataChanged on any broadcast it receives; it is registered in onResume and
     * unregistered in onPause.
     */
    private BroadcastReceiver payReceiver = null;
    /**
     * One bitmap for the whole group, built on first use by createItemView or showFuItemDialog,
     * shared by every page and recycled in onDestroy.
     */
    private Bitmap fuBitmap = null;
    /**
     * Set after payments, broadcasts and rebuilds; onReady then requests fresh data and passes the
     * flag back in the result intent.
     */
    private boolean dataChanged = false;
    private boolean enableRecommend = false;
    private CustomDialog qianMingDialog = null;
    private CustomDialog gongxiaoDialog = null;
    private CustomDialog tuijianDialog = null;
    private boolean needSyncInfo = false;
    private DialogInterface.OnClickListener qianMingClickListener = null;
    /**
     * Set when onCreate found no cached data, so the first onDataLoaded builds the layout.
     */
    private boolean needLoadList = false;
    private int pageIndex = 0;
    /**
     * guideShown tracks the tip from onMoveRight and guideVisible the guide from showYindaoTip;
     * onBackPressed removes whichever is up.
     */
    private boolean guideShown = false;
    private boolean guideVisible = false;
    private HighLightView tipHighLight;
    private HighLightView guideHighLight;
    /**
     * Assigned in createExtraView and used as the anchor for the tip that onMoveRight shows.
     */
    private FontButton endButton;
    private int buyNumber = 0;
    /**
     * -1 unless the activity was opened from the user's own list; then 0, 1 or -2 make the layout
     * scroll to myLingFuId after its intro animation, and onMoveLeft replays the matching click.
     */
    private int myLingFuActionCmd = -1;
    private String myLingFuId;
    private boolean showJiachiGuide = false;
    /**
     * qingAgain marks a signing started from the share dialog, so onQianMingDialogClick skips the
     * next-step guide; qingAgainSuccess is set by the end page's button and only adds an analytics
     * event in onPositionChanged.
     */
    private boolean qingAgain = false;
    private boolean qingAgainSuccess = false;
    private boolean loginDialogShown = false;
    /**
     * Built in a field initializer, so it exists before onCreate runs; both the storage and the
     * wallpaper permission requests go through it.
     */
    private RequestPermissionLauncher permissionLauncher = new RequestPermissionLauncher(this);
    private RelativeLayout vRlFuLayout;
    /**
     * Set to fuLayout by updateItem; the item-level preoption click snapshots this view for the
     * wallpaper.
     */
    private View currentView;
    /**
     * Set by onHuaFuSuccess so the next onDataLoaded throws the layout away and builds a new one
     * from the new list.
     */
    private boolean needRebuild = false;
    /**
     * jiachiLost means the current stage's timed effect ran out; qingLost means even the longer
     * display window passed. updateItem sets both, and they choose between paying again and
     * showing the confirm dialog.
     */
    private boolean jiachiLost = false;
    private boolean qingLost = false;
    /**
     * Written by setInteractive; pendingPlay lets updateItem reveal every piece of a multi-piece
     * layout on page 0 once the layout reports it is interactive.
     */
    boolean pendingRefresh = false;
    boolean pendingPlay = false;

    /**
     * Package-private static accessors expose private fields and showYindaoTip to other classes in
     * oms.mmc.fu without widening the fields' own visibility.
     */
    static LingFu getSelectedFu(FyLingFuActivity activity) {
        return activity.selectedFu;
    }

    static LingFu getFu(FyLingFuActivity activity) {
        return activity.currentFu;
    }

    static LingFuLayout getFuLayout(FyLingFuActivity activity) {
        return activity.fuLayout;
    }

    static CustomDialog getQianMingDialog(FyLingFuActivity activity) {
        return activity.qianMingDialog;
    }

    static LingFuDataManager getFuManager(FyLingFuActivity activity) {
        return activity.fuManager;
    }

    static boolean isQingAgain(FyLingFuActivity activity) {
        return activity.qingAgain;
    }

    static void setQingAgain(FyLingFuActivity activity, boolean qingAgain) {
        activity.qingAgain = qingAgain;
    }

    static void setDataChanged(FyLingFuActivity activity, boolean dataChanged) {
        activity.dataChanged = dataChanged;
    }

    static void callShowYindaoTip(FyLingFuActivity activity, int mark, LingFu fu) {
        activity.showYindaoTip(mark, fu);
    }

    /**
     * Clears the keep-screen-on flag that keepScreenOn set when a paid kaiguang or jiachi
     * animation began; onOpenLight and onChantStarted call it.
     */
    private void allowScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reads the remote config value "enable_recommend_text" as JSON and takes its "enable"
     * boolean; a missing or empty value leaves enableRecommend false, and malformed JSON is only
     * printed, leaving the flag unchanged.
     */
    private void loadRecommendConfig() {
        String config = ApiClient.getInstance().getConfig("enable_recommend_text", "");
        if (config == null || config.equals("") || config.length() <= 0) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(config);
            enableRecommend = obj.optBoolean("enable", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches how many times this entry has been bought. An error counts as 0, and onFinish runs
     * after either result, showing the count only when it is non-zero and currentFu is not yet
     * qing. The activity is passed as the last argument, the same object onDestroy hands to
     * FuRequester.cancel.
     */
    private void loadBuyNumber() {
        if (currentFu == null) return;
        FuRequester.getInstance(this).requestBuyNumber(currentFu.fuName, new HttpCallback<JSONObject>() {
            @Override
            public void onError(HttpError error) {
                buyNumber = 0;
            }

            @Override
            public void onSuccess(JSONObject object) {
                buyNumber = object.optInt("buy_num");
            }

            @Override
            public void onFinish() {
                // qingNumberText is assigned by LingFuAdapter.createBottomView, so this callback
                // depends on the layout having been built by the time the response arrives.
                if (currentFu != null && !currentFu.isQingfu() && buyNumber != 0) {
                    qingNumberText.setVisibility(View.VISIBLE);
                    qingNumberText.setText(String.format(getString(R.string.fy_fu_buy_number), String.valueOf(buyNumber)));
                } else {
                    qingNumberText.setVisibility(View.GONE);
                }
            }
        }, this);
    }

    /**
     * Builds a new signing dialog on every call, after dismissing any open one, so qianMingDialog
     * always refers to the latest instance. cmd 0 pre-fills the fields from saved user info, cmd 1
     * hides the wish row for a chained label, and show is handed through to saveQianMing.
     */
    private void showQianMingDialog(final UserLabel label, final int cmd, boolean show) {
        if (qianMingDialog != null && qianMingDialog.isShowing()) {
            qianMingDialog.dismiss();
        }
        (qianMingDialog = new CustomDialog(this, R.style.FyQianMingDialog))
                .setButtons(R.string.fy_base_ok, R.string.fy_base_cancel, new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel(View view) {
                        // Cancel does not close the dialog itself; it asks for confirmation, and
                        // only the positive button handled in onQianMingDialogClick dismisses it.
                        // qianMingClickListener is assigned in loadLingFuList.
                        buildAlertDialog(R.string.fy_base_tips, R.string.fy_fu_qianming_notice_2, R.string.fy_base_ok, R.string.fy_base_wait, qianMingClickListener).show();
                    }

                    @Override
                    public void onConfirm(View view) {
                        Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_wish_submit");
                        saveQianMing(cmd, show);
                    }

                    @Override
                    public void onNeutral(View view) {

                    }
                });
        // Type 7 subtype 4 uses the second layout, which holds the jiaren field that saveQianMing
        // reads for that same pair.
        if (fuType == 7 && fuSubType == 4)
            qianMingDialog.setContentLayout(R.layout.fy_layout_fu_dialog_qianming2);
        else
            qianMingDialog.setContentLayout(R.layout.fy_layout_fu_dialog_qianming);

        // The label is stored on the dialog so saveQianMing can get it back with getData after the
        // user confirms.
        qianMingDialog.setData(label);
        final View view = qianMingDialog.getContentView();
        TextView qianmingNameText = (TextView) view.findViewById(R.id.fy_fu_qianming_label_name);
        TextView qianmingTimeText = (TextView) view.findViewById(R.id.fy_fu_qianming_label_time);
        TextView qianmingAddrText = (TextView) view.findViewById(R.id.fy_fu_qianming_label_addr);
        TextView qianmingWishText = (TextView) UiUtils.findView(view, R.id.fy_fu_qianming_label_wish);//祝愿的前缀提示
        EditText qianmingNameEdit = (EditText) view.findViewById(R.id.fy_fu_qianming_edit_name);
        TextView qianmingTimeEdit = (TextView) view.findViewById(R.id.fy_fu_qianming_text_time);
        EditText qianmingAddrEdit = (EditText) view.findViewById(R.id.fy_fu_qianming_edit_addr);
        EditText qianmingWishEdit = (EditText) UiUtils.findView(view, R.id.fy_fu_qianming_edit_wish);
        // When the label has no name caption, the name row is hidden, and saveQianMing then
        // accepts an empty name.
        if (!TextUtils.isEmpty(label.labelName)) {
            qianmingNameText.setText(label.labelName);
        } else {
            qianmingNameText.setVisibility(View.GONE);
            qianmingNameEdit.setVisibility(View.GONE);
        }
        qianmingTimeText.setText(label.labelTime);
        qianmingAddrText.setText(label.labelAddr);
        qianmingWishText.setText(label.labelWish);
        qianmingNameEdit.setText("");
        qianmingTimeEdit.setText("");
        qianmingAddrEdit.setText("");
        qianmingWishEdit.setText("");
        // Saved info is a comma-separated string in the order saveUserInfo writes it: name, year,
        // month (1-based), day, hour, address, wish. For "A,1990,5,12,8" the calendar becomes year
        // 1990, MONTH 4, day 12, hour 8, and the address is skipped because there are only five
        // parts. Minutes and seconds keep the current time's values.
        if (cmd == 0) {
            String currentTime = FyPrefs.getUserInfo(this);
            if (currentTime != null) {
                String[] times = currentTime.split(",");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, Integer.parseInt(times[1]));
                // The stored month is 1-based while Calendar.MONTH is 0-based, hence the
                // subtraction, for example 5 becomes 4.
                calendar.set(Calendar.MONTH, Integer.parseInt(times[2]) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(times[3]));
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[4]));

                String ctime = formatLunarDate(calendar);
                qianmingTimeEdit.setText(ctime);
                qianmingNameEdit.setText(times[0]);
                if (times.length > 5) {
                    qianmingAddrEdit.setText(times[5]);
                }
                // The Calendar travels in the view tag; saveQianMing and ConfirmListener read it
                // back. A non-empty time text implies a tag, because only this pre-fill and the
                // picker below write that text.
                qianmingTimeEdit.setTag(calendar);
            }
        } else if (cmd == 1) {
            ((ViewGroup) qianmingWishEdit.getParent()).setVisibility(View.GONE);
            view.findViewById(R.id.fy_fu_qianming_wish_tip).setVisibility(View.GONE);
        }

        // The picker reports a 1-based month, converted for Calendar the same way as the pre-fill,
        // and the tag is replaced before the text so both stay in step.
        final DatePickerDialog picker = new DatePickerDialog(this, 0, new DatePickerDialog.OnDatePickedListener() {
            @Override
            public void onDatePicked(LunarDatePicker picker, int lunar, int year, int month, int day, int hour, String ctime) {
                FyLogger.debug("lunar =" + lunar + ", year=" + year + ", month=" + month + ", day=" + day +
                        ",  hour=" + hour + ", date=" + ctime);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                qianmingTimeEdit.setTag(calendar);
                String lunarT = formatLunarDate(calendar);

                FyLogger.debug("lunar =" + lunarT);
                qianmingTimeEdit.setText(lunarT);
            }
        });
        qianmingTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.show();
            }
        });
        qianMingDialog.show();
    }

    @NonNull
    private String formatLunarDate(Calendar calendar) {
        FyLogger.debug("lunar =新" +
                "year:" + calendar.get(Calendar.YEAR) +
                " month:" + (calendar.get(Calendar.MONTH) + 1) +
                " day:" + calendar.get(Calendar.DAY_OF_MONTH) +
                " hour:" + calendar.get(Calendar.HOUR_OF_DAY)
        );
        Lunar lunar = LunarConverter.solarToLunar(calendar);

        int year = lunar.getCyclicalYear();
        int month = lunar.getCyclicalMonth();
        int day = lunar.getCyclicalDay();
        int hour = lunar.getCyclicalTime();

        FyLogger.debug("lunar =year:" + year +
                " month:" + month +
                " day:" + day +
                " hour:" + hour
        );
        String lyear = Lunar.getCyclicalString(this, year);
        String lmonth = Lunar.getCyclicalString(this, month);
        String lday = Lunar.getCyclicalString(this, day);
        String ltime = Lunar.getCyclicalString(this, hour);
        String lunarT = lyear + getString(R.string.fy_year) +
                lmonth + getString(R.string.fy_month) +
                lday + getString(R.string.fy_day) +
                ltime + getString(R.string.fy_hour);

        FyLogger.debug("lunar =" + lunarT);
        return lunarT;
    }

    private LingFu findCurrentFu() {
        // Subtracts 1 because fuType is 1-based; FyUserUtils picks the entry it recommends for
        // this type and subtype from the manager's data.
        return FyUserUtils.findRecommendFu(fuManager.getData(), fuType - 1, fuSubType);
    }


    /**
     * FUTYPETIPS is indexed by type - 1 and the resulting string array by subType; for type 7
     * subtype 4 it reads entry 4 of the array at FUTYPETIPS[6]. Any exception, such as an index
     * out of range, yields an empty tip.
     */
    private String getTeShuFuTip(int type, int subType) {
        try {
            String[] stringArray = getResources().getStringArray(FyConsts.FUTYPETIPS[type - 1]);
            return stringArray[subType];
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Creates a new LingFuLayout on every call; loadLingFuList and the rebuild in onDataLoaded
     * both use it. setAdapter and init run before the bottom views are used, because nameText,
     * huafuImage, tuijianText and qingNumberText are touched right after init and must by then
     * have been assigned by the adapter's createBottomView.
     */
    private void setupLingFuLayout(ViewGroup parent) {
        fuLayout = new LingFuLayout(this);
        // reserveFlag is set for type 7 subtypes 3, 6, 7 and 9, the same set for which
        // createItemView builds a multi-piece layout.
        if (fuType == 7)
            if (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9)
                fuLayout.reserveFlag = true;
        fuLayout.setAdapter(new LingFuAdapter());
        parent.addView(fuLayout);
        fuLayout.init();
        fuLayout.setOnLingFuListener(this);
        fuLayout.setBottomButtonsVisible(true, true);
        if (currentFu != null) {
            nameText.setText(currentFu.fuName);
        }
        // The name is written and then hidden; the title view from createHeaderView shows the same
        // name.
        nameText.setVisibility(View.GONE);
        // Entries not yet qing hide the huafu button and the recommendation; otherwise, including
        // when currentFu is null, huafu shows and refreshTuijianText decides about the
        // recommendation.
        if (currentFu != null && !currentFu.isQingfu()) {
            huafuImage.setVisibility(View.GONE);
            tuijianText.setVisibility(View.GONE);
        } else {
            huafuImage.setVisibility(View.VISIBLE);
            refreshTuijianText();
        }
        if (currentFu != null && !currentFu.isQingfu() && buyNumber != 0) {
            qingNumberText.setVisibility(View.VISIBLE);
            qingNumberText.setText(String.format(getString(R.string.fy_fu_buy_number), String.valueOf(buyNumber)));
        } else {
            qingNumberText.setVisibility(View.GONE);
        }
        fuLayout.gongxiaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuEventLogger.reportGongXiaoClick(getApplicationContext());
                Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_gongxiao");
                showGongxiaoDialog();
            }
        });
        // The listener removes itself first so the intro runs only once: after the first layout
        // the view slides up from its own height to 0 in 1000 ms, then runScrollStatus plays, and
        // only after both animations does the launch command below run.
        fuLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fuLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                ObjectAnimator anim = ObjectAnimator.ofFloat(fuLayout, "translationY", fuLayout.getHeight(), 0, 0).setDuration(1000);
                anim.addListener(new NoOpListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        fuLayout.runScrollStatus(new NoOpListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // showJiachiGuide is set by updateItem when a timed effect has run
                                // out; the guide points at the last instance of the list, or at
                                // the group entry when the list is empty.
                                if (showJiachiGuide && currentFu != null) {
                                    LingFu temp = currentFu.list != null && currentFu.list.size() > 0
                                            ? currentFu.list.get(currentFu.list.size() - 1)
                                            : currentFu;
                                    showYindaoTip(1, temp);
                                }
                                // cmd 1 re-centres and logs either a repeat or a first qing
                                // depending on whether the list already holds instances; currentFu
                                // and its list are used here without a null check.
                                if (1 == cmd) {
                                    fuLayout.returnToCentre();
                                    if (currentFu.list.size() != 0) {
                                        FuEventLogger.onQingAgain(FyLingFuActivity.this, currentFu.fuName);
                                        FuEventLogger.onQingAgainFu(FyLingFuActivity.this, currentFu.fuName);
                                    } else {
                                        FuEventLogger.onFirstQing(FyLingFuActivity.this, currentFu.fuName);
                                    }
                                } else if (10000 == cmd) {
                                    if (currentFu != null && currentFu.list != null && currentFu.list.size() > 1) {
                                        fuLayout.returnToCentre();
                                        fuLayout.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentFu.setFree();
                                                startPay(PaymentParams.PayType.QING);
                                            }
                                        }, 3000);
                                    }
                                } else if (myLingFuActionCmd == 1 || myLingFuActionCmd == 0 || myLingFuActionCmd == -2) {
                                    int index = -1;
                                    if (currentFu.getFuId() == null && currentFu.list != null) {
                                        List<LingFu> list = currentFu.list;
                                        for (int i = 0, N = list.size(); i < N; i++) {
                                            LingFu fu = list.get(i);
                                            if (fu.getFuId().equals(myLingFuId)) {
                                                index = i;
                                                break;
                                            }
                                        }
                                    }
                                    if (index > 0) {
                                        fuLayout.scrollToPage(index);
                                    } else if (index == 0) {
                                        onMoveLeft();
                                    }
                                }
                            }
                        });
                    }
                });
                anim.start();
            }
        });
        fuLayout.setTeShuFuTipText(getTeShuFuTip(fuType, fuSubType));
    }

    /**
     * The dialog is built on first use and reused afterwards; only its message is refreshed from
     * currentFu.effect on each show.
     */
    private void showGongxiaoDialog() {
        if (gongxiaoDialog == null) {
            (gongxiaoDialog = new CustomDialog(this, R.style.FyGongXiaoDialog))
                    .setContentLayout(R.layout.fy_layout_fu_dialog_gongxiao);
            gongxiaoDialog.setCanceledOnTouchOutside(true);
        }
        String gongxiao = currentFu.effect;
        TextView gongxiaoText = (TextView) UiUtils.findView(gongxiaoDialog.getContentView(), R.id.fy_dialog_gongxiao_message);
        gongxiaoText.setText(gongxiao);
        gongxiaoDialog.show();
    }

    /**
     * Posted to the main handler, so it runs after the work in progress and is dropped if the
     * handler is missing. Jiachi and kaiguang both give the jia icon and qing alone gives kai;
     * with no selection the icon becomes qing and huafu is hidden.
     */
    private void refreshStatusIcon() {
        postDelayedSafe(new Runnable() {
            @Override
            public void run() {
                if (selectedFu != null) {
                    int resId = 0;
                    if (selectedFu.isJiachi())
                        resId = R.drawable.fy_lingfu_jia;
                    else if (selectedFu.isKaiguang())
                        resId = R.drawable.fy_lingfu_jia;
                    else if (selectedFu.isQingfu())
                        resId = R.drawable.fy_lingfu_kai;
                    //设置底部的状态图标
                    if (resId != 0) {
                        statusImage.setImageResource(resId);
                        statusImage.setVisibility(View.VISIBLE);
                    }
                    if (selectedFu.isQingfu()) {
                        huafuImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    statusImage.setImageResource(R.drawable.fy_lingfu_qing);
                    huafuImage.setVisibility(View.GONE);
                }
            }
        }, 0);
    }

    /**
     * A delay of 0 or less posts at once; with no handler the runnable is silently dropped.
     */
    private void postDelayedSafe(Runnable runnable, int delay) {
        Handler handler = mainHandler;
        if (handler != null) {
            if (delay > 0) {
                handler.postDelayed(runnable, delay);
            } else {
                handler.post(runnable);
            }
        }
    }

    /**
     * Runs 2 s after onCreate and only for a free launch, which onCreate sets when the order id
     * equals "launch_free_fu"; a free KAIGUANG leads to index 0, a free JIACHI to index 1, and any
     * other type shows nothing.
     */
    private void showPayGuide() {
        if (freeActive) {
            if (freeType == PaymentParams.PayType.KAIGUANG.getValue()) {
                showPayGuideByIndex(0);
            } else if (freeType == PaymentParams.PayType.JIACHI.getValue()) {
                showPayGuideByIndex(1);
            }
        }
    }

    /**
     * Maps the offer to one of four notices. If currentFu is not yet qing, 0 becomes 0 and 1
     * becomes 2; if it is qing but not kaiguang, 0 becomes 1 and 1 becomes 3; an entry already
     * kaiguang, or a null currentFu, gets nothing. For example, a free kaiguang on an entry that
     * is qing but not opened shows notice 1.
     */
    private void showPayGuideByIndex(int index) {
        if (currentFu != null && !currentFu.isQingfu()) {
            if (index == 0) {
                showNoticeDialog(0);
            } else {
                showNoticeDialog(2);
            }
        } else if (currentFu != null && !currentFu.isKaiguang()) {
            if (index == 0) {
                showNoticeDialog(1);
            } else {
                showNoticeDialog(3);
            }
        }
    }

    /**
     * The dialog cannot be cancelled with back. Confirm on 0 or 2 starts a qing payment; confirm
     * on 1 or 3 starts a kaiguang payment, so a free jiachi on an entry that is qing but not
     * kaiguang leads to kaiguang first.
     */
    private void showNoticeDialog(final int tipType) {
        final CustomDialog dialog = new CustomDialog(getActivity(), R.style.FyNotiDialog);
        dialog.setButtons(R.string.fy_base_ok, R.string.fy_fu_pay_notice_cancel, new CustomDialog.OnButtonClickListener() {
            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(View view) {
                dialog.dismiss();
                switch (tipType) {
                    case 0:
                    case 2:
                        Toaster.getInstance().show(getString(R.string.fy_dade_qing));
                        payQingfu();
                        break;
                    case 1:
                    case 3:
                        payKaiguang();
                        break;
                }
            }

            @Override
            public void onNeutral(View view) {

            }
        });
        dialog.setCancelable(false);
        int message = R.string.fy_fu_noti_qingfu_tip;
        switch (tipType) {
            case 0:
                message = R.string.lingji_kg_free_no_qing;
                break;
            case 1:
                message = R.string.lingji_kg_free_al_qing;
                break;
            case 2:
                message = R.string.lingji_jc_free_no_qing;
                break;
            case 3:
                message = R.string.lingji_jc_free_al_qing;
                break;
        }

        // Only the fallback message is used unformatted; the four handled tip types each insert
        // currentFu.fuName into their string.
        dialog.setMessage(message == R.string.fy_fu_noti_qingfu_tip ? getResources().getString(message) : String.format(getResources().getString(message), currentFu.fuName));
        dialog.getConfirmButton().setBackgroundResource(R.drawable.fy_lingfu_btn_pay);
        dialog.getCancelButton().setBackgroundResource(R.drawable.fy_lingfu_btn_cancel);
        dialog.show();
    }

    /**
     * Shows one instance enlarged in a dialog sized to the screen minus 29 dp in each direction
     * and styles it with the same time rules as updateItem. Here those rules change only the
     * dialog's views, plus the expire tip and qingLost in the qing branch. type 1 shows the shared
     * group bitmap; any other type decodes the tapped piece's drawable and records fiveFuIndex on
     * lingFu, while the time values come from the adapter item at centrePos.
     */
    private void showFuItemDialog(int centrePos, LingFu lingFu, int type, View view, int fiveFuIndex) {
        final Dialog dialog = new Dialog(this, oms.mmc.R.style.OMSMMCDialog);
        View v = LayoutInflater.from(this).inflate(R.layout.fy_layout_fu_item3, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Display displayMetrics = getWindowManager().getDefaultDisplay();//让dialog宽高动态的和屏幕一样
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = displayMetrics.getWidth() - ImageSaver.dip2px(this, 29.0F);
        params.height = displayMetrics.getHeight() - ImageSaver.dip2px(this, 29.0F);
        dialog.getWindow().setAttributes(params);

        final LingFuAdapter adapter = (LingFuAdapter) fuLayout.getAdapter();
        LingFu fu = adapter.getItem(centrePos);
        FuView fuView = (FuView) UiUtils.findView(v, R.id.fy_fu_item_fuview);
        vRlFuLayout = (RelativeLayout) v.findViewById(R.id.vRlFu);
        View preOption = v.findViewById(R.id.fy_fu_item_preoption);
        // The preoption button is hidden while the permission request and the save run, and the
        // callback passed here shows it again.
        preOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                checkStoragePermission(vRlFuLayout, haveAccess -> {
                    v.setVisibility(View.VISIBLE);
                });
            }
        });

        ImageView bgView = (ImageView) UiUtils.findView(v, R.id.fu_bg);
        fuView.setFontSize(2.0F);
        ImageView lightView = (ImageView) UiUtils.findView(v, R.id.fy_fu_item_bcklight);
        ShapeFlowView flowView = (ShapeFlowView) UiUtils.findView(v, R.id.fy_fu_item_flow);
        if (type == 1) {
            if (fuBitmap == null) {
                fuBitmap = FyUserUtils.createFuBitmap(this, currentFu);
            }
            if (fuBitmap != null) {
                fuView.setImageBitmap(fuBitmap);
            }
        } else {
            lingFu.fiveFuIndex = fiveFuIndex;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ((FiveFuView) view).resId);
            bitmap = FyUserUtils.processBitmap(this, bitmap);
            fuView.setImageBitmap(bitmap);
        }
        UserLabel userLabel = fu.userLabel;
        if (userLabel != null && TextUtils.isEmpty(userLabel.name) && TextUtils.isEmpty(userLabel.time)) {
            TextUtils.isEmpty(userLabel.addr);
        }

        // All times are epoch milliseconds; the two debug lines log whole days since lastTime and
        // the days left of jiachiNumber 60-day periods counted from the first jiachi.
        long currentTime = System.currentTimeMillis();
        long firstBuyTime = fu.firstBuyTime;
        long lastTime = fu.lastTime;
        long firstKgTime = fu.firstKaiGuangTime;
        long firstJcTime = fu.firstJiachiTime;

        FyLogger.debug("[FyLingFuActivity] 时间过去了" + ((currentTime - fu.lastTime) / 24 / 60 / 60 / 1000) + "天");
        FyLogger.debug("[FyLingFuActivity] 加持时间剩余" + (((fu.jiachiNumber * 60 * 60 * 24 * 60 * 1000L) - currentTime + firstJcTime) / 24 / 60 / 60 / 1000) + "天");

        if (fu.isJiachi()) {//已加持了，但是可能灵符灵力消失了
            bgView.setBackgroundResource(R.drawable.fy_lingfu_bck_jia);

            // When jiachi began at least 60 days (5184000000 ms) after purchase, no extra time is
            // granted. Otherwise the unused parts of the 15-day (1296000000 ms) qing window and
            // the 45-day (3888000000 ms) kaiguang window are added. Example: bought on day 0,
            // kaiguang on day 5 and jiachi on day 20 give 10 + 30 = 40 extra days.
            int flag = firstJcTime - firstBuyTime >= 5184000000L ? 1 : 0;
            long preBuySub10sec = 0;
            if (flag == 0) {
                long prePro = firstKgTime - firstBuyTime;
                long ProSub1 = firstJcTime - firstKgTime;
                long time1 = 1296000000L - prePro;
                long time3 = 3888000000L - ProSub1;
                if (prePro >= 1296000000L) {
                    time1 = 0;
                }
                if (ProSub1 >= 3888000000L) {
                    time3 = 0;
                }
                preBuySub10sec = time1 + time3;
            }
            // Both limits must be passed: with jiachiNumber 1 and 40 extra days, the effect counts
            // as lost only once more than 100 days have passed since the first jiachi and more
            // than 100 days since lastTime.
            if (currentTime - firstJcTime > (60 * 60 * 24 * 60 * 1000L * fu.jiachiNumber + preBuySub10sec) && currentTime - lastTime > (60 * 60 * 24 * 60 * 1000L + preBuySub10sec)) {
                FyLogger.debug("[FyLingFuActivity] 灵符灵力消失了（加持）");
                // The pulsing alpha animator is kept in the view's tag so later calls reuse it and
                // can cancel it, restoring alpha 1.
                ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                if (anim == null) {
                    anim = ObjectAnimator.ofFloat(fuView, "alpha", 0.65f, 1, 0.65f).setDuration(2000);
                    anim.setRepeatMode(ObjectAnimator.REVERSE);
                    anim.setRepeatCount(ObjectAnimator.INFINITE);
                }
                if (!anim.isRunning()) {
                    anim.start();
                    fuView.setTag(anim);
                }
                fuView.setBackgroundResource(R.drawable.fy_flxt_bg_red);
            } else {
                FyLogger.debug("[FyLingFuActivity] 灵符灵力存在（加持）");
                ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                if (anim != null) {
                    anim.cancel();
                    fuView.setAlpha(1);
                }
                bgView.setBackgroundResource(R.drawable.fy_lingfu_bck_jia);
                fuView.setBackgroundResource(0);
            }
            // Particles and the back light stay on while lastTime is within jiachiNumber 60-day
            // periods plus 365 days plus the extra time; past that they are stopped and hidden.
            if (currentTime - lastTime <= (60 * 60 * 24 * 60 * 1000L * fu.jiachiNumber + 60 * 60 * 24 * 365 * 1000L + preBuySub10sec)) {
                flowView.setVisibility(View.VISIBLE);
                if (!flowView.hasShapes()) {
                    FyLogger.debug("[fuadapter] 开启粒子效果...");
                    List<ShapeEntity> entities = new ArrayList<ShapeEntity>();
                    for (int i = 0; i < 30; i++) {
                        // Creates 30 StarShape particles, each given a random value in [0, 40).
                        entities.add(new StarShape(Math.random() * 40, v));
                    }
                    flowView.setShapeEntity(entities);
                }
                flowView.start();
                lightView.setVisibility(View.VISIBLE);
                ObjectAnimator anim = (ObjectAnimator) lightView.getTag();
                if (anim == null) {
                    anim = ObjectAnimator.ofFloat(lightView, "alpha", 0f, 1, 0f).setDuration(6000);
                    anim.setRepeatMode(ObjectAnimator.REVERSE);
                    anim.setRepeatCount(ObjectAnimator.INFINITE);
                    lightView.setTag(anim);
                }
                anim.start();
            } else {
                lightView.setVisibility(View.INVISIBLE);
                ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                if (anim != null) {
                    anim.cancel();
                    fuView.setAlpha(1);
                }
                flowView.stop();
                flowView.setVisibility(View.INVISIBLE);
            }
        } else if (fu.isKaiguang()) {//已开光，但是可能灵符灵力消失了
            bgView.setBackgroundResource(R.drawable.fy_lingfu_bck_jia);
            // For kaiguang, the extra time is the unused part of 15 days between purchase and
            // lastTime; the effect is lost after 45 days plus that extra, and the light lasts 410
            // days (35424000000 ms) plus that extra. Example: bought on day 0, kaiguang on day 3
            // gives 12 extra days, so fading starts 57 days after day 3.
            long preBuySub10sec = (lastTime - firstBuyTime) >= 1296000000L ? 0 : (1296000000L - (lastTime - firstBuyTime));
            if ((currentTime - lastTime) > (3888000000L + preBuySub10sec)) {

                FyLogger.debug("[FyLingFuActivity] 灵符灵力消失了（开光）");
                bgView.setBackgroundResource(R.drawable.fy_lingfu_default);
                ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                if (anim == null) {
                    anim = ObjectAnimator.ofFloat(fuView, "alpha", 0.65f, 1, 0.65f).setDuration(2000);
                    anim.setRepeatMode(ObjectAnimator.REVERSE);
                    anim.setRepeatCount(ObjectAnimator.INFINITE);
                }
                if (!anim.isRunning()) {
                    anim.start();
                    fuView.setTag(anim);
                }
                fuView.setBackgroundResource(R.drawable.fy_flxt_bg_yellow);
            } else {
                bgView.setBackgroundResource(R.drawable.fy_lingfu_bck_jia);
                fuView.setBackgroundResource(0);
                ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                if (anim != null) {
                    anim.cancel();
                    fuView.setAlpha(1);
                }
            }
            if ((currentTime - lastTime) <= (35424000000L + preBuySub10sec)) {
                lightView.setVisibility(View.VISIBLE);
                ObjectAnimator anim = (ObjectAnimator) lightView.getTag();
                if (anim == null) {
                    anim = ObjectAnimator.ofFloat(lightView, "alpha", 0f, 1, 0f).setDuration(6000);
                    anim.setRepeatMode(ObjectAnimator.REVERSE);
                    anim.setRepeatCount(ObjectAnimator.INFINITE);
                    lightView.setTag(anim);
                }
                anim.start();
            } else {
                lightView.setVisibility(View.INVISIBLE);
                ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                if (anim != null) {
                    anim.cancel();
                    fuView.setAlpha(1);
                }
            }
        } else if (fu.isQingfu()) {//已请符，但是可能灵符灵力消失了
            // A qing-only instance fades after 15 days counted from firstBuyTime, or from lastTime
            // when firstBuyTime is 0.
            if ((currentTime - (firstBuyTime == 0 ? lastTime : firstBuyTime)) > 60 * 60 * 24 * 15 * 1000L) {
                FyLogger.debug("[FyLingFuActivity] 灵符灵力消失了（请符）");
                fuView.setBackgroundResource(R.drawable.fy_flxt_bg_yellow);

                ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                if (anim == null) {
                    anim = ObjectAnimator.ofFloat(fuView, "alpha", 0.65f, 1, 0.65f).setDuration(2000);
                    anim.setRepeatMode(ObjectAnimator.REVERSE);
                    anim.setRepeatCount(ObjectAnimator.INFINITE);
                }
                if (!anim.isRunning()) {
                    anim.start();
                    fuView.setTag(anim);
                }
            } else {
                fuView.setBackgroundResource(0);
                ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                if (anim != null) {
                    anim.cancel();
                    fuView.setAlpha(1);
                }
            }
            // Within 380 days of lastTime the expire tip is hidden and qingLost cleared; this is
            // the only state outside the dialog that showFuItemDialog changes.
            if ((currentTime - lastTime) <= (60 * 60 * 24 * 380 * 1000L)) {
                fuLayout.hideExpireTip();
                qingLost = false;
            } else {
                ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                if (anim != null) {
                    anim.cancel();
                    fuView.setAlpha(1);
                }
            }
        }
        dialog.show();
    }

    /**
     * The index selects the introduction page; this class passes 0 for the menu and the
     * first-focus intro, 4 to 6 from showYindaoTip and 7 from the tip in onMoveRight, and only
     * index 0 is logged.
     */
    private void showIntroduction(int index) {
        if (index == 0) {
            Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_explain");
        }
        IntroductionDialog.show(this, index, null);
    }

    /**
     * Logs with selectedFu's name when there is a selection, then starts the free-or-paid JIACHI
     * flow; onPaidSuccess applies the result to selectedFu.
     */
    private void payJiachi() {
        Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_jiachi");
        Toaster.getInstance().show(getString(R.string.fy_my_lingfu_jia_now));
        if (selectedFu != null) {
            FuEventLogger.onJiachi(getApplicationContext(), selectedFu.fuName);
            MobclickAgent.onEvent(this, "UFE_dade_4", "加持" + selectedFu.fuName);
        }
        startFreePay(PaymentParams.PayType.JIACHI);
    }

    /**
     * Same shape as payJiachi for KAIGUANG; onPaidSuccess then stamps firstKaiGuangTime and starts
     * the open-light animation.
     */
    private void payKaiguang() {
        Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_kaiguang");
        Toaster.getInstance().show(getString(R.string.fy_my_lingfu_kai_now));
        if (selectedFu != null) {
            FuEventLogger.onKaiguang(getApplicationContext(), selectedFu.fuName);
            MobclickAgent.onEvent(this, "UFE_dade_4", "开光" + selectedFu.fuName);
        }
        startFreePay(PaymentParams.PayType.KAIGUANG);
    }

    /**
     * Logs with currentFu's name rather than selectedFu's because a qing can start with no page
     * selected; customizeParams then sends a reset clone of currentFu.
     */
    private void payQingfu() {
        if (currentFu != null) {
            FuEventLogger.onQingfu(getApplicationContext(), currentFu.fuName);
            MobclickAgent.onEvent(this, "UFE_dade_4", "请" + currentFu.fuName);
        }
        Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_qingfu");
        startFreePay(PaymentParams.PayType.QING);
    }

    /**
     * Does nothing visible when there is no recommendation or it is disabled by config. The spans
     * colour the first 10 characters of the formatted text and underline the rest, so the text
     * must be at least 10 characters long; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private void refreshTuijianText() {
        tuijianFu = findCurrentFu();
        if (tuijianFu != null && enableRecommend) {
            tuijianText.setVisibility(View.VISIBLE);
            String tag = String.format(getString(R.string.fy_fu_tuijian), tuijianFu.fuName);
            SpannableString spanStr = new SpannableString(tag);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spanStr.setSpan(underlineSpan, 10, tag.length(), 33);
            ForegroundColorSpan span = new ForegroundColorSpan(
                    getResources().getColor(R.color.fy_lingfu_text));
            spanStr.setSpan(span, 0, 10, 33);

            tuijianText.setText(spanStr);
        }
    }

    /**
     * Central click handler for views registered with the activity as listener. Action buttons are
     * ignored while the layout reports touch disabled, so taps during an animation do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fy_fu_operation_item_bottom_status_image) {
            if (!fuLayout.isTouchEnabled()) return;
            // The status button walks the stages in order: no selection leads to qing, qing alone
            // to kaiguang, kaiguang without jiachi to jiachi. An entry that already has jiachi
            // pays again at once when updateItem marked it lost, and otherwise asks first in a
            // dialog.
            if (selectedFu != null) {
                if (selectedFu.isQingfu() && !selectedFu.isKaiguang()) {
                    payKaiguang();
                } else if (selectedFu.isKaiguang() && !selectedFu.isJiachi()) {
                    payJiachi();
                } else if (selectedFu.isJiachi()) {
                    if (jiachiLost || qingLost) {
                        payJiachi();
                    } else {
                        FyLogger.debug("加持時間內");

                        final Dialog dialog = new Dialog(this, oms.mmc.R.style.OMSMMCDialog);
                        dialog.setContentView(R.layout.fy_layout_fu_dialog_jiachi);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        Display displayMetrics = getWindowManager().getDefaultDisplay();//让dialog宽高动态的和屏幕一样
                        Window window = dialog.getWindow();
                        if (window == null) return;
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.width = displayMetrics.getWidth() - ImageSaver.dip2px(this, 29.0F);
                        dialog.getWindow().setAttributes(params);
                        dialog.findViewById(R.id.huafu_yes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payJiachi();
                                dialog.dismiss();
                            }
                        });
                        dialog.findViewById(R.id.huafu_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            } else {
                Toaster.getInstance().show(getString(R.string.fy_dade_qing));
                payQingfu();
            }
        } else if (v.getId() == R.id.huafu) {
            if (!fuLayout.isTouchEnabled()) return;
            FuEventLogger.reportHuaFuClick(getApplicationContext());
            FuEventLogger.onHuafuEntry(getApplicationContext());
            // Huafu needs a signed label; without a name it asks, and the positive button opens
            // the share dialog, whose sign option starts the signing flow.
            if (selectedFu != null) {
                if (selectedFu.userLabel != null && selectedFu.userLabel.name != null) {
                    FuNavigator.goHuaFu(this, selectedFu.getType(), selectedFu.getId(), selectedFu.getFuId());
                } else {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                showShareDialog();
                            }
                        }
                    };
                    buildAlertDialog(R.string.fy_base_tips, R.string.fy_fu_qianming_notice_6, R.string.fy_base_ok, R.string.fy_base_cancel, listener).show();
                }
            } else {
                Toast.makeText(this, R.string.xianQingFu, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.fy_fu_item_top_image) {
            if (!fuLayout.isTouchEnabled()) return;
            // A background label sync is started before the signing dialog opens; the dialog opens
            // only for a selected instance that has a label.
            fetchUserLabel();
            FyLogger.debug("填写签名信息");
            if (selectedFu == null || selectedFu.userLabel == null) return;
            showQianMingDialog(selectedFu.userLabel, 0, false);
        } else if (v.getId() == R.id.fy_top_back_image || v.getId() == R.id.fy_top_back_image) {
            onBackPressed();
        } else if (v.getId() == R.id.fy_top_menu_image) {
            FuEventLogger.onMenuClick(getApplicationContext());
            showIntroduction(0);
        } else if (v.getId() == R.id.fy_dialog_tuijian_cancel) {
            tuijianDialog.dismiss();
        } else if (v.getId() == R.id.fy_dialog_tuijian_link) {
            tuijianDialog.dismiss();
            // The link's URL travels in the view tag; an empty tag opens nothing but is still
            // logged, and matching one of three known URL strings adds a specific analytics event.
            String url = (String) v.getTag();
            if (!TextUtils.isEmpty(url)) {
                WebJumpHelper.openWebUrl(this, url);
            }
            FyLogger.debug("[tuijian] 打开推荐链接= " + url);

            FuEventLogger.onTuijianLinkClick(this);
            if (getString(R.string.fy_tuijian_link_jingpi).equals(url)) {
                FuEventLogger.onJingpiLinkClick(this);
            } else if (getString(R.string.fy_tuijian_link_telsatra).equals(url)) {
                FuEventLogger.onTelsatraLinkClick(this);
            } else if (getString(R.string.fy_tuijian_link_doushu).equals(url)) {
                FuEventLogger.onDoushuLinkClick(this);
            }
        } else if (v.getId() == R.id.fy_dialog_tuijian_qing1 || v.getId() == R.id.fy_dialog_tuijian_qing2) {
            tuijianDialog.dismiss();
            if (v.getTag() != null) {
                FyLogger.debug("[tuijian] 去请符.");
                // The tag is one packed int that LingFu.getType and LingFu.getId split into the
                // type and id passed to the qing screen.
                int tag = (Integer) v.getTag();
                FuNavigator.openQing(this, LingFu.getType(tag), LingFu.getId(tag));
            }
        } else if (v.getId() == R.id.fy_fu_item_preoption) {
            v.setVisibility(View.GONE);
            // Snapshots currentView, which updateItem sets to the whole layout, and shows the
            // button again from the callback.
            checkStoragePermission(this.currentView, new FuCallback() {
                @Override
                public void onResult(boolean b) {
                    v.setVisibility(View.VISIBLE);
                }
            });

        } else if (v.getId() == R.id.fy_fu_operation_item_bottom_comment_text) {
            CommentNavigator.open(getActivity());
        } else if (v == tuijianText) {
            if (tuijianFu == null) {
                tuijianText.setVisibility(View.GONE);
                return;
            }
            FuEventLogger.onTuijianTextClick(getApplicationContext());
            // Leaves this screen after opening the recommended box; a missing recommendation only
            // hides the text.
            FuNavigator.openBox(this, tuijianFu.getType(), tuijianFu.getId());
            finish();
        }

    }

    @Override
    public void onClickCurrent() {

    }

    /**
     * One-method callback for the end of a wallpaper save; setWallpaperFromView calls it from
     * onFinish with true.
     */
    interface FuCallback {
        void onResult(boolean b);
    }

    /**
     * Nothing is saved unless the launcher runs the lambda for the granted permission; then the
     * view is saved and set as wallpaper.
     */
    private void checkStoragePermission(View view, FuCallback callback) {
        permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE", () -> {
            setWallpaperFromView(view, callback);
            return null;
        });
    }

    /**
     * Shows a loader, saves a bitmap of the view to a file, loads that file back through Glide
     * with memory and disk caches off so the new file is read rather than a cached copy, and then,
     * behind a SET_WALLPAPER permission request, hands it to WallpaperManager. Errors thrown while
     * setting up are only logged, and the loader is dismissed only while the activity is not
     * finishing.
     */
    private void setWallpaperFromView(View view, FuCallback callback) {
        if (view == null) return;
        try {
            LoadingDialog2 loading = new LoadingDialog2(getActivity());
            loading.showLoading();
            ShotUtils.INSTANCE.saveView(getActivity(), view, null, new ShotUtils.SaveImageListener() {
                @Override
                public void onSuccess(String path) {
                    if (!ActivityUtils.isFinishing(getActivity())) {
                        loading.dismissLoading();
                    }
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);
                    options.skipMemoryCache(true);
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(path)
                            .apply(options)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable drawable) {

                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    permissionLauncher.launch("android.permission.SET_WALLPAPER", () -> {
                                        try {
                                            WallpaperManager.getInstance(getActivity()).setBitmap(bitmap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    });
                                }
                            });
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(String message) {
                    if (!ActivityUtils.isFinishing(getActivity())) {
                        loading.dismissLoading();
                    }
                }
            }, "fu");
        } catch (Exception e) {
            FyLogger.d("bxj", e.getMessage());
        }
    }

    @Override
    public void setBusy(boolean busy) {
    }

    /**
     * Reloads data first if anything changed. getRunningTasks(1) gives the top task; when its base
     * activity is the app's MainActivity, result code 50 carries dataChanged and fuType back
     * before finishing.
     */
    @Override
    public void onReady() {
        if (dataChanged) {
            fuManager.requestData();
        }
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null) {
            String baseActivityClassName = taskList.get(0).baseActivity.getClassName();
            FyLogger.debug("baseActivityClassName= " + baseActivityClassName);
            if ("oms.mmc.fu.ui.MainActivity".equalsIgnoreCase(baseActivityClassName)) {
                Intent intent = new Intent();
                intent.putExtra("ext_flag", dataChanged);
                intent.putExtra("ext_data", fuType);
                setResult(50, intent);
                finish();
            }
        }
        finish();
    }

    /**
     * Runs on the UI thread because the layout may call from elsewhere. A non-interactive layout
     * asks for a refresh, and an interactive one sets pendingPlay for updateItem's reveal of all
     * pieces.
     */
    @Override
    public void setInteractive(boolean interactive) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fuLayout.setBottomButtonsVisible(false, !interactive);
                if (interactive) {
                    pendingRefresh = false;
                    pendingPlay = true;
                } else {
                    pendingRefresh = true;
                    pendingPlay = false;
                }
            }
        });
    }

    /**
     * Called once the jiachi animation has begun; the icon is refreshed and keep-screen-on, set in
     * onPaidSuccess, is cleared.
     */
    @Override
    public void onChantStarted(int resId) {
        FyLogger.debug("已加持");
        Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_jiachi_pay");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshStatusIcon();
                allowScreenOff();
            }
        });
    }

    /**
     * Same as onChantStarted for kaiguang, and it also shows the guide toward the next step for
     * the selected instance.
     */
    @Override
    public void onOpenLight(int resId) {
        Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_kaiguang_pay");
        FyLogger.debug("已开光");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshStatusIcon();
                allowScreenOff();
                showYindaoTip(0, selectedFu);
            }
        });
    }

    /**
     * The payment carries a clone of the selected instance, or a reset clone of the group entry
     * when nothing is selected, so the payment gets a separate object from the one displayed;
     * params.fu is null when there is no group entry.
     */
    @Override
    protected PaymentParams customizeParams(PaymentParams params) {
        LingFu temp;
        if (selectedFu == null) {
            if (currentFu != null) {
                temp = currentFu.clone();
                temp.reset();
            } else {
                temp = null;
            }
        } else {
            temp = selectedFu.clone();
        }
        params.fu = temp;
        return params;
    }

    /**
     * The hints first follow the flags updateItem left. -1 clears the selection and hides both
     * hints, with the bottom buttons shown only if a page was selected earlier. An index beyond
     * the list keeps the previous selectedFu.
     */
    @Override
    public void onPageSelected(final int lastPage) {
        FyLogger.debug("centreChanged. pos= " + lastPage);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jiachiLost) {
                    fuLayout.showRefreshHint();
                } else {
                    fuLayout.hideRefreshHint();
                }
                if (qingLost) {
                    fuLayout.showExpireTip();
                } else {
                    fuLayout.hideExpireTip();
                }
                if (-1 == lastPage) {
                    selectedFu = null;
                    fuLayout.setBottomButtonsVisible(-1 != selectedPos, true);
                    fuLayout.hideRefreshHint();
                    fuLayout.hideExpireTip();
                } else {
                    selectedPos = lastPage;
                    fuLayout.setBottomButtonsVisible(false, false);
                    if (currentFu != null && currentFu.list != null && currentFu.list.size() > selectedPos) {
                        selectedFu = currentFu.list.get(selectedPos);

                        FyLogger.debug("当前灵符信息：请符：" + selectedFu.isQingfu() + "\n开光：" + selectedFu.isKaiguang()
                                + "\n加持：" + selectedFu.isJiachi() + "\n加持次数：" + (selectedFu.jiachiNumber) +
                                "\n第一次加持时间" + selectedFu.firstJiachiTime);
                    }
                }
                refreshStatusIcon();
            }
        });
    }

    /**
     * Replays the launch action from the user's own list: 1 clicks the status button and 0 clicks
     * huafu; any other value does nothing.
     */
    @Override
    public void onMoveLeft() {
        int actionCmd = myLingFuActionCmd;
        if (actionCmd == 1) {
            if (statusImage != null) {
                statusImage.performClick();
                return;
            }
        }
        if (actionCmd == 0) {
            if (huafuImage != null) {
                huafuImage.performClick();
            }
        }

    }

    /**
     * Always reloads data. For type 7 subtypes 0 to 2 the screen closes through onReady; for
     * others the layout is rebuilt when the data arrives.
     */
    public void onHuaFuSuccess() {
        fuManager.requestData();
        if (fuType == 7 && (fuSubType == 0 || fuSubType == 1 || fuSubType == 2)) {
            onReady();
            return;
        }
        needRebuild = true;
    }

    /**
     * Shared by the cancel confirmation and the missing-field alert; only the positive button
     * acts, closing the signing dialog and, unless the signing came from the share dialog, showing
     * the next-step guide. qingAgain is cleared either way.
     */
    private void onQianMingDialogClick(DialogInterface di, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_wish_off");
            qianMingDialog.dismiss();
            if (!qingAgain) {
                showYindaoTip(0, selectedFu);
            }
            qingAgain = false;
            onWishSubmitted();
        }
    }

    /**
     * Empty hook called after the signing dialog closes.
     */
    public void onWishSubmitted() {

    }

    /**
     * Same ladder as the status button except that an entry with jiachi pays again without a
     * confirmation, and nothing happens with no selection.
     */
    @Override
    public void onHintClicked() {
        FyLogger.debug("[FyLingFuActivity] 点击了过期提示");
        if (!fuLayout.isTouchEnabled()) return;
        if (selectedFu != null) {
            if (selectedFu.isQingfu() && !selectedFu.isKaiguang()) {
                payKaiguang();
            } else if (selectedFu.isKaiguang() && !selectedFu.isJiachi()) {
                payJiachi();
            } else if (selectedFu.isJiachi()) {
                payJiachi();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the huafu screen triggers the reload and rebuild.
        if (requestCode == FuNavigator.REQUEST_HUA_FU) {
            if (resultCode == RESULT_OK) {
                onHuaFuSuccess();
            }

        } else if (requestCode == 567) {
            if (resultCode == RESULT_OK && data != null) {
                String orderId = data.getStringExtra("pay_order_data");
                int orderStatus = data.getIntExtra("pay_status", -1);
                if (orderStatus == 2) {
                    MMCPayController.ServiceContent content = (MMCPayController.ServiceContent) data.getParcelableExtra("data");
                    String server_id = data.getStringExtra("serverId");
                    if (content == null || server_id == null) {
                        content = OrderManager.getServiceContent();
                        server_id = OrderManager.getServerId();
                        JSONObject order = null;
                        try {
                            order = new JSONObject(data.getStringExtra("pay_order_data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (order != null) {
                            orderId = order.optString("id");
                        }
                    }
                    FyLogger.d("bxj", "serverId " + server_id);
                    if (!TextUtils.isEmpty(orderId) && content != null) {
                        OrderRecorder.saveOrder(this, orderId, server_id, content, "dadefuyun", OrderManager.getProductName(server_id));

                        PaymentParams.PayType type = OrderManager.getPayType(server_id);
                        if (!TextUtils.isEmpty(orderId)) {
                            OrderRecorder.updateOrderStatus(DadePlugin.getInstance().getApplication(), orderId, 1);
                        }
                        if (FyLogger.isDebug) FyLogger.log("---->找到计费点:" + type.name());
                        onPaidSuccess(String.valueOf(type.getValue()));
                    }
                }
            }

        } else if (requestCode == 200) {
            Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_lingfuclick_setbackground_success");
            FyLogger.d("bxj", "设置桌面成功");
        }
    }

    /**
     * Checks in order: an empty time, or an empty name while the name row is shown, leads to an
     * alert; a name longer than 4 characters, for example "ABCDE", to a toast; an address longer
     * than 16 characters to another toast. Only input that passes all checks is written into the
     * label.
     */
    private void saveQianMing(int cmd, boolean show) {
        View view = qianMingDialog.getContentView();
        if (view == null) return;
        EditText qianMingNameEdit = (EditText) view.findViewById(R.id.fy_fu_qianming_edit_name);
        TextView qianMingTimeEdit = (TextView) view.findViewById(R.id.fy_fu_qianming_text_time);
        EditText qianMingAddrEdit = (EditText) view.findViewById(R.id.fy_fu_qianming_edit_addr);
        EditText qianMingWishEdit = (EditText) view.findViewById(R.id.fy_fu_qianming_edit_wish);
        String name = qianMingNameEdit.getText().toString().trim();
        String time = qianMingTimeEdit.getText().toString().trim();
        String addr = qianMingAddrEdit.getText().toString().trim();
        String wish = qianMingWishEdit.getText().toString().trim();
        UserLabel label = (UserLabel) qianMingDialog.getData();
        if ((TextUtils.isEmpty(name) && !TextUtils.isEmpty(label.labelName)) || TextUtils.isEmpty(time)) {
            buildAlertDialog(R.string.fy_fu_qianming_tips_1, R.string.fy_fu_qianming_notice_4, R.string.fy_fu_qianming_btn_later, R.string.fy_fu_qianming_btn_now, qianMingClickListener).show();
        } else if (name.length() > 4) {//签名名字大于4
            Toast.makeText(this, R.string.fy_lingfu_qianming_notice_name, Toast.LENGTH_SHORT).show();
        } else if (addr.length() > 16) {//签名地址大于16
            Toast.makeText(this, R.string.fy_lingfu_qianming_notice_addr, Toast.LENGTH_SHORT).show();
        } else {
            // Type 7 subtype 4 uses the second dialog layout, the only one containing the jiaren
            // field.
            if (fuType == 7 && fuSubType == 4) {
                EditBySpaceLayout jiashi = (EditBySpaceLayout) view.findViewById(R.id.jiaren);
                label.jiaRen = jiashi.toString();
            }
            label.name = name;
            label.time = time;
            label.addr = addr;
            label.wish = wish;
            // A chained label saves the user info in the order showQianMingDialog parses it and
            // opens the next label with cmd 1; the last label in the chain goes to the
            // confirmation handled by ConfirmListener.
            if (label.next != null) {
                Calendar calendar = (Calendar) qianMingTimeEdit.getTag();
                FyLogger.debug("lunar =新" +
                        "year:" + calendar.get(Calendar.YEAR) +
                        " month:" + (calendar.get(Calendar.MONTH) + 1) +
                        " day:" + calendar.get(Calendar.DAY_OF_MONTH) +
                        " hour:" + calendar.get(Calendar.HOUR_OF_DAY)
                );
                FyPrefs.saveUserInfo(this, name, calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "", calendar.get(Calendar.DAY_OF_MONTH) + "", calendar.get(Calendar.HOUR_OF_DAY) + "", addr, wish);
                qianMingDialog.dismiss();
                showQianMingDialog(label.next, 1, false);
            } else {
                DialogInterface.OnClickListener listener = new ConfirmListener(this, cmd, qianMingTimeEdit, name, addr, wish);
                buildAlertDialog(R.string.fy_base_tips, R.string.fy_fu_qianming_notice_3, R.string.fy_base_ok, R.string.fy_base_cancel, listener).show();
            }
        }
    }

    /**
     * Sign marks qingAgain so the guide is skipped afterwards and opens the signing dialog with
     * the selected instance's label, falling back to the group entry's label.
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setOnMenuClickListener(new ShareDialog.OnMenuClickListener() {
            @Override
            public void onOpen() {
                if (selectedFu != null) {
                    FuNavigator.goHuaFu(FyLingFuActivity.this, selectedFu.getType(), selectedFu.getId(), selectedFu.getFuId());
                }
            }

            @Override
            public void onSign() {
                qingAgain = true;
                if (currentFu != null) {
                    UserLabel userLabel = currentFu.userLabel;
                    if (selectedFu.userLabel != null) {
                        userLabel = selectedFu.userLabel;
                    }
                    showQianMingDialog(userLabel, 0, false);
                }
            }
        });
        dialog.show();
    }

    /**
     * Picks the guide image and introduction page: a kaiguang explanation (4) by default, a jiachi
     * explanation (5) for an entry that is qing and kaiguang without jiachi, and the strengthen
     * image (6) when mark is 1 for either. Expired entries and entries with jiachi get no guide;
     * any visible guide is removed before the new one is shown.
     */
    private void showYindaoTip(int mark, LingFu fu) {
        if (fu == null) return;
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.fy_yindaotip22);//开光提示解释
        int lightMark = 4;

        if (mark == 1) {
            bm = BitmapFactory.decodeResource(getResources(), R.drawable.fy_yindao_kaiguang_jiaqiang);
            lightMark = 6;
        }
        if (fu.isQingfu() && fu.isKaiguang() && !fu.isJiachi()) {
            bm = BitmapFactory.decodeResource(getResources(), R.drawable.fy_yindaotip_why_jiachi);//加持提示解释
            lightMark = 5;
            if (mark == 1) {
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.fy_yindao_jiachi_jiaqiang);
                lightMark = 6;
            }
        }
        if (LingFu.isExpired(fu) || fu.isJiachi()) return;

        if (guideVisible && guideHighLight != null) {
            guideHighLight.remove();
            guideVisible = false;
        }

        final Bitmap bitmap = bm;
        ImageView image = new ImageView(getActivity());
        image.setImageBitmap(bm);
        guideHighLight = new HighLightView(getActivity())
                .setAnchor(statusImage)
                .setIntercept(true)
                .setTipView(image)
                .setLocation(HighLightView.LOCATIONTYPE.TOP)
                .setMaskType(HighLightView.MASK_TYPE.ROUNDRECT)
                .setMaskPadding(0)
                .setCornerRadius(25);
        final int introductionIndex = lightMark;
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroduction(introductionIndex);
                bitmap.recycle();
                guideHighLight.remove();
                guideVisible = false;
                // With mark 0, page 4 logs the kaiguang guide and page 5 the jiachi guide; mark 1
                // logs the strengthen guide.
                if (mark == 0 && introductionIndex == 4) {
                    FuEventLogger.onKaiguangGuideClick(getApplicationContext());
                } else if (mark == 0) {
                    FuEventLogger.onJiachiGuideClick(getApplicationContext());
                } else {
                    FuEventLogger.onJiaqiangGuideClick(getApplicationContext());
                }
            }
        });
        guideHighLight.setHighLightListener(new HighLightListener() {
            @Override
            public void onDismiss(HighLightView highlightView) {
                showJiachiGuide = false;
            }

            @Override
            public void onShow(HighLightView highlightView) {

            }
        });
        GuideShower shower = new GuideShower(this);
        shower.show(guideHighLight);
        guideVisible = true;
    }

    /**
     * Guide callback that just removes the view it is given.
     */
    @Override
    public void dismissGuide(HighLightView hightView) {
        hightView.remove();
    }

    /**
     * Repeats the strengthen guide for the last instance after a scroll back, but only while
     * updateItem keeps showJiachiGuide set.
     */
    @Override
    public void onScrollBack() {
        if (showJiachiGuide) {
            if (currentFu != null) {
                LingFu temp = currentFu.list != null && currentFu.list.size() > 0
                        ? currentFu.list.get(currentFu.list.size() - 1)
                        : currentFu;
                showYindaoTip(1, temp);
            }
        }
    }

    /**
     * The handler is created before anything posts. The extras give type, subtype, command and
     * free-offer data, and a free launch is recognised by the order id. Data then loads from the
     * cache or from a request, the pay guide waits 2 s, and the own-list action is read last; the
     * layout's one-shot listener reads it only on a later layout pass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FyLogger.d("bxj", "FyLingFuActivity onCreate");
        setContentView(R.layout.fy_activity_fu);
        mainHandler = new Handler(Looper.getMainLooper());
        Analytics.onEvent((MMCApplication) DadePlugin.getInstance().getApplication(), "dade_details");

        fuManager = LingFuDataManager.getInstance(this.getApplicationContext());
        fuManager.addListener(this);

        fuType = getIntent().getIntExtra("ext_data", 1);
        fuSubType = getIntent().getIntExtra("ext_data_1", 0);
        cmd = getIntent().getIntExtra("ext_flag", 0);
        freeType = getIntent().getIntExtra("ext_data_6", 0);
        orderId = getIntent().getStringExtra("ext_data_7");
        recordId = getIntent().getLongExtra("ext_data_8", 0);
        prizeId = getIntent().getStringExtra("ext_data_9");
        // A free launch is recognised only by this exact order-id value.
        if (!PrizeUtils.isEmpty(this.orderId) && orderId.equals("launch_free_fu")) {
            freeActive = true;
        }

        FyLogger.log("mType:" + fuType + " mFuId:" + fuSubType + " mCmd:" + cmd);
        // Entry tag 1 and 2 only choose which entry event is logged.
        int tag = getIntent().getIntExtra("ext_tag", 0);

        if (tag == 1) {
            FuEventLogger.onEnterFromXi(this);
        } else if (tag == 2) {
            FuEventLogger.onEnterFromZhao(this);
        }

        List<List<DadeFuyunItemsCreator.LingFuWrapper>> list = fuManager.getData();

        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                FyLogger.debug("--->支付数据发生变化");
                dataChanged = true;
            }
        };

        loadRecommendConfig();
        if (list == null) {
            needLoadList = true;
            fuManager.requestData();
        } else {
            loadLingFuList(list);
        }

        postDelayedSafe(new Runnable() {
            @Override
            public void run() {
                showPayGuide();
            }
        }, 2000);
        MobclickAgent.onEvent(getActivity(), "highincome_dadefuyun_analyse", "灵符操作");
        boolean isMyLingFu = getIntent().getBooleanExtra("isComeFromMyLingFu", false);
        if (isMyLingFu) {
            myLingFuActionCmd = getIntent().getIntExtra("myLingFuActionCmd", 0);
            myLingFuId = getIntent().getStringExtra("myLingFuId");
        }
    }

    /**
     * Both buttons share one listener, so handlers tell them apart by the which argument.
     */
    private AlertDialog buildAlertDialog(int title, int message, int positiveButtonText, int negativeButtonText, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(this)
                .setMessage(message)
                .setTitle(title)
                .setNegativeButton(negativeButtonText, listener)
                .setPositiveButton(positiveButtonText, listener)
                .create();
    }

    /**
     * Registers the receiver and listener that onPause removes; needSyncInfo is consumed once,
     * with a toast only when a logged-in user with info exists.
     */
    @Override
    protected void onResume() {
        DataChangeRegistrar.registerReceiver(this, payReceiver);
        fuManager.addListener(this);
        super.onResume();
        if (needSyncInfo) {
            needSyncInfo = false;
            boolean needToast = false;
            if (UserSession.getInstance().isLogin() && UserSession.getInstance().getUserInfo() != null) {
                Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_Sign_in_success");
                needToast = true;
            }
            if (needToast) {
                Toast.makeText(getApplicationContext(), R.string.fy_fu_info_sync_service, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unregistering while paused keeps broadcasts and manager callbacks from reaching a screen
     * that is not showing, and the layout's animation is paused with it.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(payReceiver);
        if (fuManager != null) {
            fuManager.removeListener(this);
        }
        if (fuLayout != null) {
            fuLayout.pauseAnimation();
        }
        super.onPause();
    }

    /**
     * Recycles the shared bitmap and cancels any request tagged with this activity, such as the
     * buy-number request.
     */
    @Override
    protected void onDestroy() {
        FyLogger.debug("lingfu activity onDestroy");
        if (fuBitmap != null) {
            fuBitmap.recycle();
            fuBitmap = null;
        }
        FuRequester.getInstance(this).cancel(this);
        super.onDestroy();
        CommentNavigator.release(getActivity(), false);
    }

    /**
     * Handles the three pending flags in order: needReload re-finds currentFu and starts drawing
     * on the existing layout, needRebuild replaces the layout and marks the data changed, and
     * needLoadList builds the first layout.
     */
    @Override
    public void onDataLoaded(List<List<DadeFuyunItemsCreator.LingFuWrapper>> list) {
        if (needReload) {
            needReload = false;
            currentFu = FyUserUtils.findLingFu(list, fuType - 1, fuSubType);
            fuLayout.startDrawTalisman();
            FyLogger.debug("当前类型的已请灵符=>>\n" + currentFu);
        }
        if (needRebuild) {
            needRebuild = false;
            ViewGroup parent = (FrameLayout) UiUtils.findView(this, R.id.fy_fu_operation);
            parent.removeView(fuLayout);
            currentFu = FyUserUtils.findLingFu(list, fuType - 1, fuSubType);
            setupLingFuLayout(parent);
            dataChanged = true;
        }
        if (needLoadList) {
            needLoadList = false;
            loadLingFuList(list);
        }
    }

    /**
     * Finds the group entry, starts the buy-number request, builds the layout and then sets the
     * listener the signing dialogs' confirmations use.
     */
    public void loadLingFuList(List<List<DadeFuyunItemsCreator.LingFuWrapper>> list) {

        currentFu = FyUserUtils.findLingFu(list, fuType - 1, fuSubType);

        loadBuyNumber();

        FrameLayout parent = (FrameLayout) UiUtils.findView(this, R.id.fy_fu_operation);
        setupLingFuLayout(parent);

        qianMingClickListener = (di, which) -> onQianMingDialogClick(di, which);
    }

    /**
     * Starts the background label fetch only when FyPrefs allows syncing.
     */
    private void fetchUserLabel() {
        if (FyPrefs.canSync(getApplicationContext())) {
            new LingFuFetchTask(getApplicationContext(), 1).execute(new Void[0]);
        }
    }

    /**
     * Runs after a qing: logs it, hides the buy count, refreshes the icon and, after a delay,
     * opens the signing dialog with show set to true. The delay is 2000 ms for type 7 subtypes 3,
     * 6 and 7 when the list has exactly one instance, and 200 ms otherwise.
     */
    @Override
    public void onPositionChanged(final int index) {
        if (qingAgainSuccess) {
            Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_qingfuagain_success");
        }
        Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_pay");
        FyLogger.debug("已请符");

        int preSec = fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7) &&
                (currentFu != null && currentFu.list != null && currentFu.list.size() == 1) ? 2000 : 200;

        if (qingNumberText != null) {
            qingNumberText.setVisibility(View.GONE);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshStatusIcon();
            }
        });
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentFu != null) {
                    UserLabel label = currentFu.userLabel;
                    if (selectedFu != null && selectedFu.userLabel != null) {
                        label = selectedFu.userLabel;
                    }
                    showQianMingDialog(label, 0, true);
                }
            }
        }, preSec);
        refreshTuijianText();
    }

    /**
     * Shows the introduction once, on the first focus while the stored "2017" flag is true, then
     * clears that flag.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (FyPrefs.getBoolean(this, "2017")) {
                showIntroduction(0);
                FyPrefs.putBoolean(this, "2017", false);
            }
        }
    }

    /**
     * On the first back press of a day the date is recorded and nothing else happens. After that,
     * open guides are removed; while a layout exists, the press is ignored during animations and
     * otherwise only shows the buttons and resets the layout, and super is reached only when there
     * is no layout.
     */
    @Override
    public void onBackPressed() {
        String ceremonyDate = (String) SharedPrefUtils.get(this, "SHOW_OFFLINE_CEREMONY", "0");
        if (loginDialogShown) {
            DadePlugin.getInstance().getCallback();
        }
        if (!ceremonyDate.equals(CeremonyUtils.getToday())) {
            loginDialogShown = false;
            SharedPrefUtils.put(this, "SHOW_OFFLINE_CEREMONY", CeremonyUtils.getToday());
        } else {
            if (guideShown) {
                tipHighLight.remove();
            }
            if (guideVisible) {
                guideHighLight.remove();
                guideVisible = false;
            }
            if (fuLayout != null) {
                if (!fuLayout.touchEnabled)
                    return;
                else {
                    fuLayout.setBottomButtonsVisible(true, true);
                    fuLayout.reset();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Shows a tip over the end page's button. The dismiss listener checks isRecycled because the
     * click handler may already have recycled the bitmap.
     */
    @Override
    public void onMoveRight() {
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fy_yindaotip33);
        ImageView image = new ImageView(getActivity());
        image.setImageBitmap(bitmap);
        tipHighLight = new HighLightView(getActivity())
                .setAnchor(endButton)
                .setIntercept(true)
                .setTipView(image)
                .setLocation(HighLightView.LOCATIONTYPE.TOP)
                .setMaskType(HighLightView.MASK_TYPE.ROUNDRECT)
                .setMaskPadding(0)
                .setCornerRadius(0);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FuEventLogger.onWhyForOthersClick(getApplicationContext());
                showIntroduction(7);
                bitmap.recycle();
                tipHighLight.remove();
            }
        });
        tipHighLight.setHighLightListener(new HighLightListener() {
            @Override
            public void onDismiss(HighLightView highlightView) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                guideShown = false;
            }

            @Override
            public void onShow(HighLightView highlightView) {
                Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_lingfuslied_whyforothers");
            }
        });
        guideShown = true;
        GuideShower shower = new GuideShower(this);
        shower.show(tipHighLight);
    }

    /**
     * Supplies the layout's header, anchor, item, end and bottom views. createBottomView also
     * fills the activity's status, huafu, name, recommendation and buy-count fields, and
     * updateItem applies each instance's label and time state.
     */
    private class LingFuAdapter extends LingFuLayout.LingFuAdapter<LingFu> {
        /**
         * Holds the most recently created multi-piece layout; each createItemView call for those
         * subtypes replaces it.
         */
        UnknowFuLayout unknowFuLayout;

        @Override
        public View createBottomView() {
            View v = getLayoutInflater().inflate(R.layout.fy_layout_fu_item_bottom, null);
            // findViewWithClick registers the activity as listener, so these buttons are handled
            // in onClick.
            statusImage = (ImageView) UiUtils.findViewWithClick(v, R.id.fy_fu_operation_item_bottom_status_image, FyLingFuActivity.this);
            huafuImage = (ImageView) UiUtils.findViewWithClick(v, R.id.huafu, FyLingFuActivity.this);
            nameText = (TextView) UiUtils.findView(v, R.id.fy_fu_operation_item_bottom_name_text);
            tuijianText = (TextView) v.findViewById(R.id.fy_fu_buy_and_buy);
            tuijianText.setOnClickListener(FyLingFuActivity.this);
            qingNumberText = (TextView) v.findViewById(R.id.fy_fu_qing_number);
            return v;
        }

        @Override
        public int getCount() {
            if (currentFu != null && currentFu.list != null) {
                return currentFu.list.size();
            }
            return 0;
        }

        /**
         * The end page's button starts another qing and sets qingAgainSuccess for
         * onPositionChanged's analytics.
         */
        @Override
        public View createExtraView() {
            FyLogger.debug("[fuadapter] getEndView");
            View end = getLayoutInflater().inflate(R.layout.fy_layout_fu_item_end, null);
            endButton = (FontButton) UiUtils.findViewWithClick(end, R.id.fy_fu_item_end_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qingAgainSuccess = true;
                    FyLogger.debug("再请一符");
                    Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_qingfuagain");
                    FuEventLogger.onQingAgainClick(getApplicationContext());
                    Toaster.getInstance().show(getString(R.string.fy_dade_qing_more));
                    payQingfu();
                }
            });
            return end;
        }

        @Override
        public View createHeaderView(ViewGroup parent) {
            FyTitleView top = new FyTitleView(FyLingFuActivity.this);
            top.getTopLeftLayout().setOnClickListener(FyLingFuActivity.this);
            top.getTopLeftView().setOnClickListener(FyLingFuActivity.this);
            top.getTopRightView().setOnClickListener(FyLingFuActivity.this);
            if (currentFu != null) {
                top.setupTopTitleText(currentFu.fuName);
            }
            return top;
        }

        @Override
        public View createAnchorView(ViewGroup parent) {
            View head = getLayoutInflater().inflate(R.layout.fy_layout_fu_item_toplabel, null);
            UiUtils.findViewWithClick(head, R.id.fy_fu_item_top_image, FyLingFuActivity.this);
            return head;
        }

        /**
         * Type 7 subtypes 3, 6, 7 and 9 replace the single image and its background with a
         * FiveFuLayout (5 pieces, subtype 3) or a FourFuLayout (4 pieces with subtype-specific
         * drawables) placed at the image's former child index. Other types show the shared group
         * bitmap.
         */
        @Override
        public View createItemView(final int centrePos, View view, ViewGroup parent) {
            FyLogger.debug("[fuadapter] getView. pos= " + centrePos);
            View v = getLayoutInflater().inflate(R.layout.fy_layout_fu_item, parent, false);
            FuView fuView = (FuView) UiUtils.findView(v, R.id.fy_fu_item_fuview);
            if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9)) {
                ViewGroup group = (ViewGroup) v;
                int fuViewIndex = group.indexOfChild(fuView);
                group.removeView(fuView);
                group.removeView(v.findViewById(R.id.fu_bg));
                if (fuSubType == 3) {
                    unknowFuLayout = new FiveFuLayout(FyLingFuActivity.this);
                } else {
                    unknowFuLayout = new FourFuLayout(FyLingFuActivity.this);
                    if (fuSubType == 6)
                        unknowFuLayout.fuResIds = new int[]{R.drawable.fy_zhaocaifu1, R.drawable.fy_zhaocaifu2,
                                R.drawable.fy_zhaocaifu3, R.drawable.fy_zhaocaifu4};
                    else if (fuSubType == 7)
                        unknowFuLayout.fuResIds = new int[]{R.drawable.fy_lldashunfu1, R.drawable.fy_lldashunfu2,
                                R.drawable.fy_lldashunfu3, R.drawable.fy_lldashunfu4};
                    else if (fuSubType == 9)
                        unknowFuLayout.fuResIds = new int[]{R.drawable.fy_fubao1, R.drawable.fy_fubao2,
                                R.drawable.fy_fubao3, R.drawable.fy_fubao4};
                }
                for (int i = 0, arryLen = fuSubType == 3 ? 5 : 4; i < arryLen; i++) {
                    FiveFuView item = (FiveFuView) LayoutInflater.from(FyLingFuActivity.this).inflate(R.layout.fy_layout_fu_item2, null);
                    item.setBackgroundResource(R.drawable.fy_lingfu_default);
                    item.init();

                    unknowFuLayout.addView(item);
                }
                // A piece opens the enlarged dialog only when instances exist, touch is enabled
                // and a page is selected.
                unknowFuLayout.setFuLayoutClickListener(new UnknowFuLayout.OnFuClickListener() {
                    @Override
                    public void onFuClick(View v, int index) {
                        if (currentFu == null || currentFu.list.size() == 0) return;
                        if (!fuLayout.isTouchEnabled()) return;
                        if (selectedFu != null) {
                            Analytics.onEvent(DadePlugin.getInstance().getApplication(), "dade_details_lingfuclick");
                            showFuItemDialog(centrePos, selectedFu, 0, v, index);
                        }
                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The tag lets updateItem find this layout again with findViewWithTag.
                unknowFuLayout.setTag("FineFuView");
                // An empty list plays the layout in mode 1 after 1 s; otherwise its pieces are
                // shown at once.
                if (currentFu == null || currentFu.list.size() == 0) {
                    unknowFuLayout.playMode = 1;
                    unknowFuLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unknowFuLayout.startPlay();
                        }
                    }, 1000);
                } else {
                    unknowFuLayout.setVisibility(true);
                }
                group.addView(unknowFuLayout, fuViewIndex, params);
                return v;
            }
            if (fuBitmap == null) {
                fuBitmap = FyUserUtils.createFuBitmap(FyLingFuActivity.this, currentFu);
            }
            FyLogger.debug("[lingfu data]--->开始");

            if (fuBitmap != null) {
                fuView.setImageBitmap(fuBitmap);
            }

            return v;
        }

        /**
         * The stored label replaces the in-memory one when present, and a label with empty name,
         * time and address counts as unsigned. The times then set the same stages as
         * showFuItemDialog, also updating jiachiLost, qingLost, showJiachiGuide, the hints and the
         * status icon. Background changes happen only when cmd is 0.
         */
        @Override
        public void updateItem(int pos, View v, View headV, int cmd, boolean isAnim) {
            LingFu fu = getItem(pos);
            FyLogger.debug("[fuadapter] update child view. pos:" + pos + ", fu= " + fu);
            FyLogger.debug("[fuadapter] cmd=" + cmd + ",isAnim=" + isAnim);
            FuView fuView = (FuView) v.findViewById(R.id.fy_fu_item_fuview);
            ImageView bgView = (ImageView) v.findViewById(R.id.fu_bg);
            UnknowFuLayout fineFuLayout = null;
            if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9)) {
                fineFuLayout = (UnknowFuLayout) v.findViewWithTag("FineFuView");
                // Reveals every piece once, on page 0, after setInteractive(true); needShow is
                // cleared so it does not repeat.
                if (pos == 0 && pendingPlay && fineFuLayout.needShow) {
                    fineFuLayout.showAll();
                    fineFuLayout.needShow = false;
                }
            }
            ImageView lightView = (ImageView) v.findViewById(R.id.fy_fu_item_bcklight);
            ShapeFlowView flowView = (ShapeFlowView) v.findViewById(R.id.fy_fu_item_flow);

            if (fu != null && fu.userLabel != null) {
                UserLabel userLabel = UserLabelOpenHelper.find(getApplicationContext(), fu.getFuId());
                if (userLabel != null)
                    fu.userLabel = userLabel;
            }
            if (fu != null) {
                TextView qianmingTitle = (TextView) headV.findViewById(R.id.fy_fu_item_top_text);
                ImageView qianMingButton = (ImageView) headV.findViewById(R.id.fy_fu_item_top_image);
                if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                    if (fu.userLabel != null && UserLabelOpenHelper.find(getApplicationContext(), fu.getFuId()) != null) {
                        if (TextUtils.isEmpty(fu.userLabel.name) && TextUtils.isEmpty(fu.userLabel.time) && TextUtils.isEmpty(fu.userLabel.addr)) {
                            fineFuLayout.setUserLabel(null);
                            qianmingTitle.setText(R.string.fy_fu_qianming_title_un);
                            qianMingButton.setVisibility(View.VISIBLE);
                        } else {
                            fineFuLayout.setUserLabel(fu.userLabel);
                            qianmingTitle.setText(getString(R.string.fy_fu_qianming_title).concat(fu.userLabel.name));
                            qianMingButton.setVisibility(View.GONE);
                        }
                    } else {
                        fineFuLayout.setUserLabel(null);
                        qianmingTitle.setText(R.string.fy_fu_qianming_title_un);
                        qianMingButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fu.userLabel != null && UserLabelOpenHelper.find(getApplicationContext(), fu.getFuId()) != null) {
                        if (TextUtils.isEmpty(fu.userLabel.name) && TextUtils.isEmpty(fu.userLabel.time) && TextUtils.isEmpty(fu.userLabel.addr)) {
                            qianmingTitle.setText(R.string.fy_fu_qianming_title_un);
                            qianMingButton.setVisibility(View.VISIBLE);
                        } else {
                            qianmingTitle.setText(getString(R.string.fy_fu_qianming_title).concat(fu.userLabel.name));
                            qianMingButton.setVisibility(View.GONE);
                        }
                    } else {
                        qianmingTitle.setText(R.string.fy_fu_qianming_title_un);
                        qianMingButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (fu != null) {
                long currentTime = System.currentTimeMillis();
                long firstBuyTime = fu.firstBuyTime;
                long lastTime = fu.lastTime;
                long firstKgTime = fu.firstKaiGuangTime;
                long firstJcTime = fu.firstJiachiTime;
                FyLogger.debug("[FyLingFuActivity] 时间过去了" + ((currentTime - fu.lastTime) / 24 / 60 / 60 / 1000) + "天");
                FyLogger.debug("[FyLingFuActivity] 加持时间剩余" + (((fu.jiachiNumber * 60 * 60 * 24 * 60 * 1000L) - currentTime + firstJcTime) / 24 / 60 / 60 / 1000) + "天");
                if (fu.isJiachi()) {//已加持了，但是可能灵符灵力消失了
                    if (cmd == 0) {
                        FyLogger.debug("[fuadapter] 换灵符背景...");
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7) && fineFuLayout != null) {
                            fineFuLayout.setBgResource(R.drawable.fy_lingfu_bck_jia);
                        } else {
                            bgView.setBackgroundResource(R.drawable.fy_lingfu_bck_jia);
                        }
                    }

                    // Same extra-time rule as in showFuItemDialog: no extra when jiachi began 60
                    // or more days after purchase, otherwise the unused parts of the 15-day and
                    // 45-day windows.
                    int flag = firstJcTime - firstBuyTime >= 5184000000L ? 1 : 0;
                    long preBuySub10sec = 0;
                    if (flag == 0) {
                        long prePro = firstKgTime - firstBuyTime;
                        long ProSub1 = firstJcTime - firstKgTime;
                        long time1 = 1296000000L - prePro;
                        long time3 = 3888000000L - ProSub1;
                        if (prePro >= 1296000000L) {
                            time1 = 0;
                        }
                        if (ProSub1 >= 3888000000L) {
                            time3 = 0;
                        }
                        preBuySub10sec = time1 + time3;
                    }
                    // Lost once both the jiachiNumber 60-day periods plus extra since the first
                    // jiachi and 60 days plus extra since lastTime have passed; this sets the
                    // guide and refresh-hint flags.
                    if (currentTime - firstJcTime > (60 * 60 * 24 * 60 * 1000L * fu.jiachiNumber + preBuySub10sec)
                            && currentTime - lastTime > (60 * 60 * 24 * 60 * 1000L + preBuySub10sec)) {

                        FyLogger.debug("[FyLingFuActivity] 灵符灵力消失了（加持）");
                        fuLayout.showRefreshHint();
                        jiachiLost = true;
                        showJiachiGuide = true;
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.setFuBackgroundResource(R.drawable.fy_flxt_bg_red);
                            fineFuLayout.startBlink();
                        } else {
                            ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                            if (anim == null) {
                                anim = ObjectAnimator.ofFloat(fuView, "alpha", 0.65f, 1, 0.65f).setDuration(2000);
                                anim.setRepeatMode(ObjectAnimator.REVERSE);
                                anim.setRepeatCount(ObjectAnimator.INFINITE);
                            }
                            if (!anim.isRunning()) {
                                anim.start();
                                fuView.setTag(anim);
                            }
                            fuView.setBackgroundResource(R.drawable.fy_flxt_bg_red);
                        }
                        statusImage.setImageResource(R.drawable.fy_lingfu_jia);
                    } else {
                        FyLogger.debug("[FyLingFuActivity] 灵符灵力存在（加持）");
                        fuLayout.hideRefreshHint();
                        jiachiLost = false;
                        showJiachiGuide = false;
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.stopBlink();
                            fineFuLayout.setFuBackgroundResource(0);
                            fineFuLayout.setBgResource(R.drawable.fy_lingfu_bck_jia);
                        } else {
                            ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                            if (anim != null) {
                                anim.cancel();
                                fuView.setAlpha(1);
                            }
                            bgView.setBackgroundResource(R.drawable.fy_lingfu_bck_jia);
                            fuView.setBackgroundResource(0);
                        }
                        statusImage.setImageResource(R.drawable.fy_lingfu_jia);
                    }
                    // Inside the display window the particles start 300 ms later and the light
                    // pulses; past it the layout is marked qingLost with the expire tip, and
                    // jiachiLost is cleared so only one hint shows.
                    if (currentTime - lastTime <= (60 * 60 * 24 * 60 * 1000L * fu.jiachiNumber + 60 * 60 * 24 * 365 * 1000L + preBuySub10sec)) {
                        flowView.setVisibility(View.VISIBLE);
                        if (!flowView.hasShapes()) {
                            FyLogger.debug("[fuadapter] 开启粒子效果...");
                            List<ShapeEntity> entities = new ArrayList<ShapeEntity>();
                            for (int i = 0; i < 30; i++) {
                                entities.add(new StarShape(Math.random() * 40, v));
                            }
                            flowView.setShapeEntity(entities);
                        }
                        flowView.postDelayed(flowView::start, 300);

                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.startLight();
                        } else {
                            lightView.setVisibility(View.VISIBLE);

                            ObjectAnimator anim = (ObjectAnimator) lightView.getTag();
                            if (anim == null) {
                                anim = ObjectAnimator.ofFloat(lightView, "alpha", 0f, 1, 0f).setDuration(6000);
                                anim.setRepeatMode(ObjectAnimator.REVERSE);
                                anim.setRepeatCount(ObjectAnimator.INFINITE);
                                lightView.setTag(anim);
                            }
                            anim.start();
                        }
                        fuLayout.hideExpireTip();
                        qingLost = false;
                    } else {
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.stopLight();
                            fineFuLayout.stopBlink();
                            fineFuLayout.setFuBackgroundResource(R.drawable.fy_flxt_bg_red);
                        } else {
                            lightView.setVisibility(View.INVISIBLE);
                            ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                            if (anim != null) {
                                anim.cancel();
                                fuView.setAlpha(1);
                            }
                            fuView.setBackgroundResource(R.drawable.fy_flxt_bg_red);
                        }

                        flowView.stop();
                        flowView.setVisibility(View.INVISIBLE);
                        jiachiLost = false;
                        fuLayout.hideRefreshHint();
                        qingLost = true;
                        fuLayout.showExpireTip();
                    }
                } else if (fu.isKaiguang()) {//已开光，但是可能灵符灵力消失了
                    if (cmd == 0) {
                        FyLogger.debug("[fuadapter] 换灵符背景...");
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.setBgResource(R.drawable.fy_lingfu_bck_jia);
                        } else {
                            bgView.setBackgroundResource(R.drawable.fy_lingfu_bck_jia);
                        }
                    }
                    // Kaiguang extra is the unused part of 15 days between purchase and lastTime;
                    // lost after 45 days plus extra, displayed for 410 days plus extra.
                    long preBuySub10sec = (lastTime - firstBuyTime) >= 1296000000L ? 0 : (1296000000L - (lastTime - firstBuyTime));
                    if ((currentTime - lastTime) > (3888000000L + preBuySub10sec)) {
                        FyLogger.debug("[FyLingFuActivity] 灵符灵力消失了（开光）");
                        jiachiLost = true;
                        fuLayout.showRefreshHint();
                        showJiachiGuide = true;
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.setBgResource(R.drawable.fy_lingfu_default);
                            fineFuLayout.setFuBackgroundResource(R.drawable.fy_flxt_bg_yellow);
                            fineFuLayout.startBlink();
                        } else {
                            bgView.setBackgroundResource(R.drawable.fy_lingfu_default);
                            ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                            if (anim == null) {
                                anim = ObjectAnimator.ofFloat(fuView, "alpha", 0.65f, 1, 0.65f).setDuration(2000);
                                anim.setRepeatMode(ObjectAnimator.REVERSE);
                                anim.setRepeatCount(ObjectAnimator.INFINITE);
                            }
                            if (!anim.isRunning()) {
                                anim.start();
                                fuView.setTag(anim);
                            }
                            fuView.setBackgroundResource(R.drawable.fy_flxt_bg_yellow);
                        }
                        statusImage.setImageResource(R.drawable.fy_lingfu_jia);
                    } else {
                        fuLayout.hideRefreshHint();
                        jiachiLost = false;
                        showJiachiGuide = false;
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.stopBlink();
                            fineFuLayout.setBgResource(R.drawable.fy_lingfu_bck_jia);
                            fineFuLayout.setFuBackgroundResource(0);
                        } else {
                            bgView.setBackgroundResource(R.drawable.fy_lingfu_bck_jia);
                            fuView.setBackgroundResource(0);
                            ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                            if (anim != null) {
                                anim.cancel();
                                fuView.setAlpha(1);
                            }
                        }
                        statusImage.setImageResource(R.drawable.fy_lingfu_jia);
                    }

                    if ((currentTime - lastTime) <= (35424000000L + preBuySub10sec)) {
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.startLight();
                        } else {
                            lightView.setVisibility(View.VISIBLE);

                            ObjectAnimator anim = (ObjectAnimator) lightView.getTag();
                            if (anim == null) {
                                anim = ObjectAnimator.ofFloat(lightView, "alpha", 0f, 1, 0f).setDuration(6000);
                                anim.setRepeatMode(ObjectAnimator.REVERSE);
                                anim.setRepeatCount(ObjectAnimator.INFINITE);
                                lightView.setTag(anim);
                            }
                            anim.start();
                        }
                        fuLayout.hideExpireTip();
                        qingLost = false;
                    } else {
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.stopLight();
                            fineFuLayout.stopBlink();
                        } else {
                            lightView.setVisibility(View.INVISIBLE);
                            ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                            if (anim != null) {
                                anim.cancel();
                                fuView.setAlpha(1);
                            }
                        }
                        jiachiLost = false;
                        fuLayout.hideRefreshHint();
                        qingLost = true;
                        fuLayout.showExpireTip();
                    }
                } else if (fu.isQingfu()) {//已请符，但是可能灵符灵力消失了
                    // Qing-only: lost after 15 days from purchase, or from lastTime when the
                    // purchase time is 0; the display window is 380 days from lastTime.
                    if ((currentTime - (firstBuyTime == 0 ? lastTime : firstBuyTime)) > 60 * 60 * 24 * 15 * 1000L) {
                        FyLogger.debug("[FyLingFuActivity] 灵符灵力消失了（请符）");
                        jiachiLost = true;
                        fuLayout.showRefreshHint();
                        showJiachiGuide = true;

                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.setFuBackgroundResource(R.drawable.fy_flxt_bg_yellow);
                            fineFuLayout.startBlink();
                        } else {
                            fuView.setBackgroundResource(R.drawable.fy_flxt_bg_yellow);
                            ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                            if (anim == null) {
                                anim = ObjectAnimator.ofFloat(fuView, "alpha", 0.65f, 1, 0.65f).setDuration(2000);
                                anim.setRepeatMode(ObjectAnimator.REVERSE);
                                anim.setRepeatCount(ObjectAnimator.INFINITE);
                            }
                            if (!anim.isRunning()) {
                                anim.start();
                                fuView.setTag(anim);
                            }
                        }
                        statusImage.setImageResource(R.drawable.fy_lingfu_kai);

                    } else {
                        fuLayout.hideRefreshHint();
                        jiachiLost = false;
                        showJiachiGuide = false;
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.stopBlink();
                            fineFuLayout.setFuBackgroundResource(0);

                        } else {
                            fuView.setBackgroundResource(0);
                            ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                            if (anim != null) {
                                anim.cancel();
                                fuView.setAlpha(1);
                            }
                        }
                        statusImage.setImageResource(R.drawable.fy_lingfu_kai);
                    }
                    if ((currentTime - lastTime) <= (60 * 60 * 24 * 380 * 1000L)) {
                        fuLayout.hideExpireTip();
                        qingLost = false;
                    } else {
                        if (fuType == 7 && (fuSubType == 3 || fuSubType == 6 || fuSubType == 7 || fuSubType == 9) && fineFuLayout != null) {
                            fineFuLayout.stopBlink();
                        } else {
                            ObjectAnimator anim = (ObjectAnimator) fuView.getTag();
                            if (anim != null) {
                                anim.cancel();
                                fuView.setAlpha(1);
                            }
                        }
                        jiachiLost = false;
                        fuLayout.hideRefreshHint();
                        fuLayout.showExpireTip();
                        qingLost = true;
                    }
                }
            }
            // The wallpaper snapshot for the item-level preoption button captures the whole
            // layout.
            currentView = fuLayout;
        }

        /**
         * Returns null for an index outside the list or when there is no list, which updateItem
         * treats as an entry with nothing to show.
         */
        public LingFu getItem(int centrePos) {
            if (currentFu != null && currentFu.list != null && currentFu.list.size() > 0 && currentFu.list.size() > centrePos) {
                return currentFu.list.get(centrePos);
            }

            return null;
        }
    }

    /**
     * The payment id is the PayType's number as a string. QING waits for the reload through
     * needReload. KAIGUANG marks selectedFu and stamps lastTime and firstKaiGuangTime with now
     * before animating, and keeps the screen on until onOpenLight. selectedFu must be set for
     * KAIGUANG and JIACHI.
     */
    @Override
    protected void onPaidSuccess(String paymentId) {
        super.onPaidSuccess(paymentId);
        MobclickAgent.onEvent(this, "UFE_dade_5");
        dataChanged = true;
        loginDialogShown = true;
        // The pref flag and loginDialogShown are read elsewhere; onBackPressed only checks
        // loginDialogShown.
        SharedPrefUtils.put(this, "SHOW_DADE_LOGIN_DIALOG", Boolean.TRUE);
        fuManager.requestData();
        PaymentParams.PayType type = PaymentParams.PayType.valueOf(Integer.valueOf(paymentId).intValue());
        switch (type) {
            case QING:
                FyLogger.debug("[pay] qingfu.");
                needReload = true;
                break;
            case KAIGUANG:
                FyLogger.debug("[pay] kaiguang.");
                selectedFu.setKaiguang();
                selectedFu.lastTime = System.currentTimeMillis();
                selectedFu.firstKaiGuangTime = selectedFu.lastTime;
                fuLayout.startOpenLight();
                keepScreenOn();
                break;
            case JIACHI:
                FyLogger.debug("[pay] jiachi.");
                selectedFu.setJiachi();
                selectedFu.lastTime = System.currentTimeMillis();
                // A jiachi within the current run adds one period, otherwise a new run starts.
                // Example: count 2, first jiachi 100 days ago: 100 is not above 120, so the count
                // becomes 3; at 130 days the run restarts at 1 from now. With count 0 the start is
                // stamped and the count becomes 1.
                if (selectedFu.jiachiNumber != 0) {
                    long currentTime = System.currentTimeMillis();
                    long firstJcTime = selectedFu.firstJiachiTime;
                    int jcNum = selectedFu.jiachiNumber;
                    long sub = currentTime - firstJcTime;
                    if (sub > 60 * 60 * 24 * 60 * 1000L * jcNum) {
                        selectedFu.firstJiachiTime = System.currentTimeMillis();
                        selectedFu.jiachiNumber = 1;
                    } else {
                        selectedFu.jiachiNumber = jcNum + 1;
                    }
                } else {
                    selectedFu.firstJiachiTime = System.currentTimeMillis();
                    selectedFu.jiachiNumber++;
                }
                fuLayout.startChanting();
                keepScreenOn();
                break;
            default:
                break;
        }
    }

}
