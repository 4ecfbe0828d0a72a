/*
 * Sends payment analytics through the AnalyticsManager singleton: module events, page enter, view
 * and exit, and coupon show, click and use events. Each method wraps its call in a try that
 * swallows any exception, so a tracking failure never reaches the payment flow. Most also return
 * early when isTrackingDisabled reports true.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import analytics.AnalyticsManager;
import source.PageSource;
import analytics.Analytics;

import com.talvavan.pay.model.CouponModel;

public class PayTracker {
    public static void trackPayEvent(String key, String value) {
        if (isTrackingDisabled()) return;
        try {
            // Every call sends one event under the same fixed module label, carrying a single
            // key/value property.
            AnalyticsManager.getInstance().moduleEvent().setModule("支付模块").putProperty(key, value).build().send();
        } catch (Exception ignored) {}
    }

    public static void reportPageEnter(Activity activity) {
        if (isTrackingDisabled()) return;
        try {
            AnalyticsManager.getInstance().trackPageEnter(activity);
        } catch (Exception ignored) {}
    }

    public static void reportPayPageView() {
        if (isTrackingDisabled()) return;
        try {
            // Page view and page exit report the same fixed page label, so both events describe
            // the same page.
            AnalyticsManager.getInstance().trackPageView("支付页");
        } catch (Exception ignored) {}
    }

    public static void reportPayPageExit() {
        if (isTrackingDisabled()) return;
        try {
            AnalyticsManager.getInstance().trackPageExit("支付页");
        } catch (Exception ignored) {}
    }

    public static void trackCouponShow(String serviceName, String serviceId, String servicePrice, String module, CouponModel couponModel, String couponAmount) {
        if (isTrackingDisabled()) return;
        try {
            // The coupon id is the first module scope's code; an empty scope list throws, and the
            // catch drops the whole event. A null coupon or an empty amount is sent as an empty
            // string instead.
            AnalyticsManager.getInstance().couponShowEvent().setServiceName(serviceName).setServiceId(serviceId).setServicePrice(servicePrice).setSource(PageSource.DEFAULT_SOURCE)
                    .putProperty("$module", module)
                    .putProperty("$coupon_amount", TextUtils.isEmpty(couponAmount) ? "" : couponAmount)
                    .putProperty("$coupon_id", couponModel != null ? couponModel.getModuleScopes().get(0).getModuleCode() : "").build().send();
        } catch (Exception ignored) {}
    }

    public static void trackCouponClick(String serviceName, String serviceId, String servicePrice, String payChannel, boolean success, String module, CouponModel couponModel, String couponAmount) {
        if (isTrackingDisabled()) return;
        try {
            // Sends the same properties as the show event, plus the pay channel and whether the
            // action succeeded.
            AnalyticsManager.getInstance().couponClickEvent().setServiceName(serviceName).setServiceId(serviceId).setServicePrice(servicePrice).setPayChannel(payChannel).setSource(PageSource.DEFAULT_SOURCE).setSuccess(success)
                    .putProperty("$module", module)
                    .putProperty("$coupon_amount", TextUtils.isEmpty(couponAmount) ? "" : couponAmount)
                    .putProperty("$coupon_id", couponModel != null ? couponModel.getModuleScopes().get(0).getModuleCode() : "").build().send();
        } catch (Exception ignored) {}
    }

    public static void trackCouponEmploy(Context ctx, CouponModel couponModel, String couponAmount) {
        try {
            // Unlike the show and click events, a null coupon or a null type throws here, and the
            // catch drops the event. Any type other than "discount" gets the second coupon-type
            // label.
            AnalyticsManager.getInstance().event("CouponEmploy")
                    .putProperty("coupon_id", couponModel.getModuleScopes().get(0).getModuleCode())
                    .putProperty("coupon_name", couponModel.getName())
                    .putProperty("coupon_type", couponModel.getType().equals("discount") ? "折扣券" : "满减券")
                    .putProperty("coupon_amount", couponAmount)
                    .putProperty("coupon_channel", Analytics.getChannel(ctx))
                    .putProperty("coupon_source", "新手优惠券").build().send();
        } catch (Exception ignored) {}
    }

    /**
     * Returns false, so every method that checks it goes on to send its event.
     */
    private static boolean isTrackingDisabled() {
        return false;
    }
}
