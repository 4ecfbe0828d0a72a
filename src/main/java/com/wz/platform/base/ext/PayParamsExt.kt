package com.wz.platform.base.ext

import android.text.TextUtils
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.BaseApplication
import app.pay.api.JsonUtil
import user.UserSession

/**
 * 支付参数扩展
 * 
 * @Desc 提供通用的支付参数处理逻辑
 */

/**
 * 设置通用的支付参数
 * 
 * 自动设置用户ID、产品字符串、优惠券参数和调试模式下的测试金额
 * 
 * @param enableCoupon 是否启用优惠券功能，默认为 true
 * @receiver PayParams 需要设置参数的 PayParams 对象
 */
fun PayParams.applyCommonPayParams(enableCoupon: Boolean = true) {
    //设置登录态 userId
    if (UserSession.instance.userId != null) {
        // userId is only overwritten when logged in; otherwise the existing value stays.
        this.userId = UserSession.instance.userId
    }
    
    //设置产品
    this.productString = JsonUtil.toJson(this.products)
    
    // 设置优惠券相关参数（如果启用）
    if (enableCoupon) {
        // Coupon app id is always "4" here, whatever the caller passed.
        this.couponAppId = "4"
        this.isUseCoupon = true
        this.isUseNewCouponLogic = true
    }
    
    // 测试环境下使用测试金额
    applyDebugAmount()
}

/**
 * 设置与优惠券相关的支付参数
 * 
 * 根据优惠券规则设置是否使用优惠券以及相关配置
 * 
 * @param couponAppId 优惠券应用ID
 * @receiver PayParams 需要设置参数的 PayParams 对象
 */
fun PayParams.applyCouponPayParams(couponAppId: String?) {
    //设置登录态 userId
    if (UserSession.instance.userId != null) {
        this.userId = UserSession.instance.userId
    }

    //设置产品
    this.productString = JsonUtil.toJson(this.products)

    //优惠券设置
    if (!TextUtils.isEmpty(this.couponRule) || !TextUtils.isEmpty(couponAppId)) {
        this.couponAppId = couponAppId
        this.isUseCoupon = true

        this.couponAppId = "4"
        this.isUseNewCouponLogic = true

        // With no rule of its own, the couponAppId argument becomes the rule.
        if (TextUtils.isEmpty(this.couponRule) && !TextUtils.isEmpty(couponAppId)) {
            this.couponRule = couponAppId
        }
    } else {
        // Neither rule nor app id given, so coupons are turned off.
        this.isUseCoupon = false
    }

    // 测试环境下使用测试金额
    applyDebugAmount()
}

/**
 * 测试环境下设置调试金额
 * 
 * 在非生产环境下，自动设置一个测试用的小额金额（0.01元）
 * 
 * @receiver PayParams 需要设置参数的 PayParams 对象
 * @return 返回 PayParams 本身，支持链式调用
 */
fun PayParams.applyDebugAmount(): PayParams {
    // Called last by both setters, so test builds charge 0.01 whatever the products.
    if (!BaseApplication.enabled) {
        this.customAmount = 0.01f
    }
    return this
}
