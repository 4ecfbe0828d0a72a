package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * The coupon service's answer: a page of coupons.
 */
public class CouponDataModel implements Serializable {
    private ResultModel<CouponModel> data;

    public ResultModel<CouponModel> getData() { return data; }
    public void setData(ResultModel<CouponModel> data) { this.data = data; }
}
