package app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import com.android.billingclient.api.Purchase;
import com.talvavan.pay.bean.GmProductDetails;
import com.talvavan.pay.model.PayOrderModel;

import app.pay.api.JsonUtil;
import app.pay.api.PayApi;
import billing.gm.GoogleBillingCallback;

/**
 * The pay SDK's setup and shared helpers: init hands the app's key and secret to PayApi's signed
 * requests and keeps the lifecycle listener and pay-view config; the rest checks a caller's
 * context and converts the times and pay results that the pay pages show.
 */
public final class PayResultHandler {
    /** pay_status of a pay page that ended paid. */
    public static final int STATUS_PAID = 2;

    private static PayLifecycleListener lifecycleListener;
    private static PayEventListener payEventListener;
    private static PayViewConfig payWayConfig = new PayViewConfig();

    public PayResultHandler() {
    }

    /*
     * The wallet apps' pay SDKs (Alipay, WeChat) are not in this build and no wallet app is on the phone: a pay handed
     * to them ends failed, as the pay SDK stand-in's (MMCV3Pay) does.
     */
    public void payAlipayApp(Activity activity, String payInfo, PayViewCallback callback) {
        callback.onPayError();
    }

    public void payWechatApp(Activity activity, String payInfo, PayViewCallback callback) {
        callback.onPayError();
    }

    public void payWechatH5(Activity activity, String payInfo, PayViewCallback callback) {
        callback.onPayError();
    }

    public void payAlipayWap(Activity activity, String payInfo, PayViewCallback callback) {
        callback.onPayError();
    }

    public void payLinePay(Activity activity, String payInfo, PayViewCallback callback) {
        callback.onPayError();
    }

    /** A pay page is done with this handler; it holds no wallet SDK, so nothing is left to free. */
    public void release() {
    }

    /** Sandbox hosts when debug; appKey and appSecret sign every PayApi request. */
    public static void init(boolean debug, String appKey, String appSecret, PayLifecycleListener listener) {
        PayApi.setSandbox(debug);
        PayApi.setHmacUsername(appKey);
        PayApi.setHmacSecret(appSecret);
        lifecycleListener = listener;
    }

    public static PayLifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    /** What the old pay page reports of itself (shown, channel picked, order made, paid...); no app here sets one. */
    public static PayEventListener getPayEventListener() {
        return payEventListener;
    }

    public static void setPayWayConfig(PayViewConfig config) {
        payWayConfig = config;
    }

    public static PayViewConfig getPayWayConfig() {
        return payWayConfig;
    }

    /** True when nothing should be delivered to the context any more: null, or its activity is finishing or gone. */
    public static boolean isContextInvalid(Context context) {
        if (context == null) return true;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) break;
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public static boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * How a pay page ended: its result's pay_status (STATUS_PAID when paid, 4 when the user left
     * it), 0 when it gave none.
     */
    public static int getPayStatus(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getIntExtra("pay_status", 0) : 0;
    }

    /** Hands a pay page's result to the order callback: paid, or cancelled (with the order when the page gave one). */
    public static void handleResult(int resultCode, Intent data, PayOrderCallback callback) {
        if (callback == null) return;
        PayOrderModel order = orderOf(data);
        if (getPayStatus(resultCode, data) == STATUS_PAID) callback.onOrderCreated(order);
        else callback.onOrderCancelled(order);
    }

    /**
     * Hands a pay page's result to the Play billing callback (the paid order's id, purchase and
     * product) and to the order callback.
     */
    public static void handlePayResult(Activity activity, int resultCode, Intent data,
                                       GoogleBillingCallback billingCallback, PayOrderCallback orderCallback) {
        if (isContextInvalid(activity)) return;
        handleResult(resultCode, data, orderCallback);
        if (billingCallback == null) return;
        if (getPayStatus(resultCode, data) == STATUS_PAID) {
            PayOrderModel order = orderOf(data);
            billingCallback.onPaySuccess(order == null ? null : order.getOrderId(),
                    JsonUtil.fromJson(data.getStringExtra("pay_purchase_data"), Purchase.class),
                    JsonUtil.fromJson(data.getStringExtra("pay_sku_data"), GmProductDetails.class));
        } else {
            billingCallback.onCancel();
        }
    }

    /** The device's offset from UTC in whole hours, as records keep it ("8" for China). */
    public static String getTimezone() {
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
    }

    /** A birthday as records keep it: local time, yyyyMMddHHmmss. */
    public static String formatBirthday(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(millis);
    }

    /** A record's birthday (yyyyMMddHHmmss) in milliseconds; 0 when it does not parse. */
    public static long parseBirthday(String birthday) {
        return parseTime("yyyyMMddHHmmss", birthday);
    }

    /** Local time text in the given pattern, in milliseconds; 0 when it does not parse. */
    public static long parseTime(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Whole hours from now until the given time (negative once it has passed). */
    public static long getRemainingHours(long deadline) {
        return (deadline - System.currentTimeMillis()) / 3600000L;
    }

    /** A countdown as HH:mm:ss. */
    public static String formatHms(long millis) {
        long s = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** A countdown as mm:ss. */
    public static String formatMs(long millis) {
        long s = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private static PayOrderModel orderOf(Intent data) {
        return data == null ? null : JsonUtil.fromJson(data.getStringExtra("pay_order_data"), PayOrderModel.class);
    }

    /** A Google Play purchase's end, handed to the amulet's listener. */
    public static void handleGmResult(int resultCode, Intent data, oms.mmc.fu.utils.GmPayListener listener) {
        if (getPayStatus(resultCode, data) == STATUS_PAID) {
            PayOrderModel order = orderOf(data);
            listener.onPaySuccess(order == null ? null : order.getOrderId(), null, null);
        } else {
            listener.onPayCancelled("");
        }
    }
}
