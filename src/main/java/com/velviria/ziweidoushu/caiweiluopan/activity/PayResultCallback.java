/*
 * Receives the billing outcome for a purchase started in BuyDorroRelActivity. Failure and cancel
 * do nothing, while success logs the price, records the unlock in preferences and returns the
 * activity to LuoFeiActivity.
 */
package com.velviria.ziweidoushu.caiweiluopan.activity;

import billing.gm.GoogleBillingCallback;

import com.android.billingclient.api.Purchase;
import com.talvavan.pay.bean.GmProductDetails;

import oms.mmc.fortunetelling.independent.base.utils.PreferenceHelper;
import oms.mmc.fortunetelling.independent.base.utils.PurchaseLogger;

public class PayResultCallback implements GoogleBillingCallback {

    /**
     * The screen to leave after a success, fixed at construction.
     */
    public final BuyDorroRelActivity activity;

    public PayResultCallback(BuyDorroRelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayFail(String orderNo) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPaySuccess(String orderNo, Purchase purchase, GmProductDetails productDetails) {
        // The price arrives in micros, so dividing by one million gives the amount: 4990000
        // becomes 4.99. Logging is skipped when the purchase or the details are null, but the flag
        // and the navigation still run. An exception anywhere skips the remaining steps and is
        // only printed.
        try {
            if (purchase != null && productDetails != null) {
                String currencyCode = productDetails.getPriceCurrencyCode();
                float originalPriceAmountMicros = (float) productDetails.getPriceAmountMicros();
                float priceAmountMicros = originalPriceAmountMicros / 1000000f;
                //打点数据
                PurchaseLogger.logPurchase(priceAmountMicros, currencyCode, orderNo, purchase.getOrderId());
            }


            PreferenceHelper.putBoolean("lorneto_jishen", true);
            BuyDorroRelActivity.returnToLuoFei(activity);//返回到落飞班
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
