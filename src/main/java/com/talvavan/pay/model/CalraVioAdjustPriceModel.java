package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * The answer to a coupon price adjustment of an order.
 */
public class CalraVioAdjustPriceModel implements Serializable {
    private CalraVioAdjustPriceDataBean data;

    public CalraVioAdjustPriceDataBean getData() { return data; }
    public void setData(CalraVioAdjustPriceDataBean data) { this.data = data; }

    /** result: adjusted; adjustAmount: what is left to pay; orderInfo: the order after it. */
    public static class CalraVioAdjustPriceDataBean implements Serializable {
        private boolean result;
        private float adjustAmount;
        private PayOrderModel orderInfo;

        public boolean isResult() { return result; }
        public void setResult(boolean result) { this.result = result; }
        public float getAdjustAmount() { return adjustAmount; }
        public void setAdjustAmount(float adjustAmount) { this.adjustAmount = adjustAmount; }
        public PayOrderModel getOrderInfo() { return orderInfo; }
        public void setOrderInfo(PayOrderModel orderInfo) { this.orderInfo = orderInfo; }
    }
}
