/*
 * Fetches a member's first-order coupon and shows membership dialogs. fetchFirstOrderCoupon checks
 * login and VIP status, then posts to the first-order endpoint. When the JSON reply has reward set
 * to true, it requests the coupon for task "56" and passes the parsed CouponModel to the callback.
 * showCouponDialog then shows either the coupon dialog or the membership guide, or finishes the
 * activity, depending on type.
 */
package ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvavan.pay.model.CouponModel;
import com.lzy.okgo.request.PostRequest;
import com.velviria.cangbaoge.R;

import java.text.DecimalFormat;

import org.json.JSONObject;

import analytics.Analytics;
import app.pay.api.JsonUtil;
import http.HttpClient;
import callback.RequestCallback;
import net.sydalor.CallbackResult;
import app.vip.VipManager;
import dialogs.CouponDialog;
import user.UserSession;

public class VipCouponHelper {
    /**
     * A package-level entry point that hands the task id and callback straight to
     * postCouponRequest.
     */
    static void requestCoupon(String taskId, RequestCallback callback) {
        postCouponRequest(taskId, callback);
    }

    /**
     * The callback is reached only on this path: logged in, VIP, reward true, and a coupon body
     * that parses to a non-null model. In every other case nothing is reported to the caller.
     */
    public static void fetchFirstOrderCoupon(final Activity activity, final CouponCallback callback) {
        if (UserSession.getInstance().isLogin()) {
            if (UserSession.getInstance().getUserInfo().isVip()) {
                requestFirstOrder(new RequestCallback() {
                    @Override
                    public void onSuccess(CallbackResult<String> result) {
                        try {
                            JSONObject json = new JSONObject(result.getBody());
                            // optBoolean yields false when the key is absent, so a reply without
                            // reward is treated as no reward.
                            boolean reward = json.optBoolean("reward");
                            if (reward) {
                                requestCoupon("56", new RequestCallback() {
                                    @Override
                                    public void onSuccess(CallbackResult<String> result) {
                                        CouponModel model = JsonUtil.fromJson(result.getBody(), CouponModel.class);
                                        if (model != null) {
                                            callback.onCoupon(model);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Produces the value with a suffix that showCouponDialog later splits apart. The random and
     * save types use the smaller of save and maxSave with 元, the discount type uses the discount
     * divided by ten with 折, and any other type yields "". Unlike the list adapter, no scale is
     * applied. With "0.##", save 12.5 and maxSave 20 give "12.5元", and discount 85 gives "8.5折".
     */
    private static String formatCouponValue(CouponModel item) {
        String type = item.getType();

        DecimalFormat priceFormat = new DecimalFormat("0.##");
        if ("random".equals(type)) {
            float amount = Math.min(item.getSave(), item.getMaxSave());
            return priceFormat.format(amount) + "元";
        } else if ("discount".equals(type)) {
            Float discount = (item.getDiscount() != 0) ? item.getDiscount() / 10 : 0;
            return priceFormat.format(discount) + "折";
        } else if ("save".equals(type)) {
            float amount = Math.min(item.getSave(), item.getMaxSave());
            return priceFormat.format(amount) + "元";
        } else {
            return "";
        }
    }


    /**
     * Sends task_id, the session token header and the app id as a POST, and the callback receives
     * the response.
     */
    private static void postCouponRequest(String taskID, RequestCallback callback) {
        PostRequest request = HttpClient.post("https://appapi.vendor.example/v3/activity/coupon")
                .params("task_id", taskID)
                .headers("X-ACCESS-TOKEN", UserSession.getInstance().getToken())
                .params("mmc_appid", HttpClient.getInstance().getAppId());
        request.execute(callback);
    }

    private static void requestFirstOrder(RequestCallback callback) {
        PostRequest request = HttpClient.post("https://appapi.vendor.example/v3/vip/order/first")
                .headers("X-ACCESS-TOKEN", UserSession.getInstance().getToken());
        request.execute(callback);
    }

    /**
     * 类型：1领劵，2引导会员
     * 0 不弹出
     */
    public static void showCouponDialog(final Activity activity, int type, CouponModel coupon) {
        // Type 1 needs a non-null coupon. Type 1 with a null coupon, and any type other than 1 or
        // 2, finish the activity instead of showing a dialog.
        if (type == 1 && coupon != null) {
            Analytics.trackEvent(activity, "v10.0.6_vip_first_dialog_show", "会员首单赠送优惠券弹窗显示:藏宝阁");
            Dialog dialog = new CouponDialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.cbg_vip_get_coupon_dialog, null, false);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_num = view.findViewById(R.id.tv_num);
            TextView tv_zhe = view.findViewById(R.id.tv_zhe);
            // tv_num receives the number with both suffixes removed, and tv_zhe receives 元 when
            // that suffix is present, otherwise 折. An unknown type therefore shows an empty number
            // with 折.
            tv_num.setText(formatCouponValue(coupon).replace("元", "").replace("折", ""));
            tv_zhe.setText(!formatCouponValue(coupon).contains("元") ? "折" : "元");
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_ok = view.findViewById(R.id.tv_ok);
            tv_title.setText(coupon.getName());
            // The month is read from characters 5–6 and the day from characters 8–9 of expiredAt.
            // The value must be at least 10 characters in a year-month-day layout, or substring
            // throws StringIndexOutOfBoundsException.
            tv_time.setText("有效期至:" + coupon.getExpiredAt().substring(5, 7) + "月" + coupon.getExpiredAt().substring(8, 10) + "日");
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackEvent(activity, "v10.0.6_vip_first_dialog_click", "会员首单赠送优惠券弹窗点击：藏宝阁");
                    // When the extend type and action are both set, a "url" type appends the
                    // coupon code with & if the URL already has ?, or with ? otherwise. For
                    // example, action "a?x=1" and code C give "a?x=1&code=C". A "module" type
                    // opens that module with the extend data, and any other type does nothing. If
                    // either value is null, a fixed gift-and-coupon module opens.
                    if (coupon.getExtend().getType() != null && coupon.getExtend().getAction() != null) {
                        if ("url".equals(coupon.getExtend().getType())) {
                            String url = coupon.getExtend().getAction();
                            if (url.contains("?")) {
                                url = url + "&code=" + coupon.getCode();
                            } else {
                                url = url + "?code=" + coupon.getCode();
                            }

                            VipManager.getInstance(activity).getRouter().openUrl(activity, url);

                        } else if ("module".equals(coupon.getExtend().getType())) {
                            VipManager.getInstance(activity).getRouter().openModule(activity, coupon.getExtend().getAction(), coupon.getExtend().getData());
                        }
                    } else {
                        VipManager.getInstance(activity).getRouter().openModule(activity, "LJMS_NEW_GiftAndCouponCro", "");
                    }
                }
            });

            dialog.setContentView(view);
            dialog.show();
        } else if (type == 2) {
            Analytics.trackEvent(activity, "v10.0.6_guide_vip_dialog_show", "引导会员弹窗显示：藏宝阁");
            Dialog dialog = new CouponDialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.cbg_no_vip_guide_dialog, null, false);
            // Both guide buttons open the ljvip module after logging their own click events: the
            // buy button passes "1" and the learn-more button passes "".
            view.findViewById(R.id.iv_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackEvent(activity, "v10.0.6_guide_vip_dialog_click", "引导会员弹窗点击购买：藏宝阁");
                    VipManager.getInstance(activity).getRouter().openModule(activity, "ljvip", "1");
                }
            });
            view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackEvent(activity, "v10.0.6_guide_vip_dialog_click", "引导会员弹窗点击了解：藏宝阁");

                    VipManager.getInstance(activity).getRouter().openModule(activity, "ljvip", "");
                }
            });

            dialog.setContentView(view);
            dialog.show();
        } else {
            activity.finish();
        }

    }

    public interface CouponCallback {
        void onCoupon(CouponModel couponModel);
    }
}
