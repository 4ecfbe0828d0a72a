package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * What a pay page hands back to its caller: the params it was started with, the order, the
 * priced pay point and the coupon used.
 */
public class PayCallbackModel implements Serializable {
    private PayParams payParams;
    private PayOrderModel payOrderModel;
    private PayPointModel payPointModel;
    private CouponModel couponModel;

    public PayParams getPayParams() { return payParams; }
    public void setPayParams(PayParams payParams) { this.payParams = payParams; }
    public PayOrderModel getPayOrderModel() { return payOrderModel; }
    public void setPayOrderModel(PayOrderModel payOrderModel) { this.payOrderModel = payOrderModel; }
    public PayPointModel getPayPointModel() { return payPointModel; }
    public void setPayPointModel(PayPointModel payPointModel) { this.payPointModel = payPointModel; }
    public CouponModel getCouponModel() { return couponModel; }
    public void setCouponModel(CouponModel couponModel) { this.couponModel = couponModel; }
}
