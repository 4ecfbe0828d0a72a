// Stand-in for the maker's single-pay SDK (MMCV3Pay: an order paid straight through Alipay or WeChat Pay, a billing
// service that is not rebuilt). It answers unpaid: no wallet app can be reached here, so every pay ends in the
// callback's onFail with the way that was asked for, on the main thread. Nothing here marks an order paid.
package com.talvavan.pay.singlepay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvavan.pay.model.PayParams;

import paycallback.PayCallback;

public class MMCV3Pay {
    public enum PayWay { ALIPAY, WEIXIN }

    private static final MMCV3Pay INSTANCE = new MMCV3Pay();

    public static MMCV3Pay getInstance() {
        return INSTANCE;
    }

    public void pay(Context context, PayParams params, PayWay payWay, PayCallback callback) {
        startPay(context, params, payWay, callback);
    }

    public void startPay(Context context, PayParams params, PayWay payWay, PayCallback callback) {
        if (callback == null) return;
        String name = payWay == PayWay.ALIPAY ? "支付宝" : "微信";
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(name + "支付不可用"));
    }

    /** The page is back from the wallet app: the real SDK asks the order's state; here nothing is pending. */
    public void onPageResume() {
    }
}
