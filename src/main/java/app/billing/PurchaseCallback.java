package app.billing;

import paycallback.PayResultListener;

/**
 * 谷歌支付回调
 */
public interface PurchaseCallback extends PayResultListener {

    /**
     * 支付成功时的回调
     */
    void onPurchaseResult(String orderId, int requestCode, String purchaseToken, String purchaseTime);

}
