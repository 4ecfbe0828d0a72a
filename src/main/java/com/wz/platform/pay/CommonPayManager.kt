/*
 * Shared entry points for starting payments. startPayFlow passes PayParams to the pay activity
 * configured in AppHolder and can return its result code and intent. launchPay pays in place
 * through MMCV3Pay with a chosen pay way and reports the outcome as (ok, tradeNo, message). Both
 * first call applyPayOptions, which sets coupon and currency options on the params and always
 * returns false, so neither method returns early.
 */
package com.wz.platform.pay

import payresult.PayResultDispatcher

import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.singlepay.MMCV3Pay
import com.wz.platform.base.ext.applyCommonPayParams
import com.wz.platform.base.ext.applyCouponPayParams

import app.config3.AppHolder
import app.vip2.PaidStateManager

import paycallback.PayCallback

object CommonPayManager {

    /**
     * 统一封装支付参数。
     */
    fun startPayFlow(
        activity: FragmentActivity,
        payParams: PayParams,
        common: Boolean = true,//是使用常规还是使用优惠券
        couponCode: String? = null,//优惠券Code 常规是不用
        callback: ((Int, Intent?) -> Unit)? = null
    ) {
        val handled = applyPayOptions(activity, payParams, common, couponCode)
        if (handled) {
            return
        }
        val manager = AppHolder.getLazyInstance().appConfig.payActivityClass
        if (callback != null) {
            // With a callback, the launcher form is used: the result goes to PayResultDispatcher
            // first and then to the caller.
            PayParams.startPayLauncher(activity, payParams, manager) { resultCode, intent ->
                dispatchPayResult(callback, resultCode, intent)
            }
        } else {
            PayParams.startPay(activity, payParams, manager)
        }
    }

    fun clearPendingPay(activity: FragmentActivity, model: PayOrderModel?) {
        PaidStateManager.getInstance().markPaid()
    }

    fun launchPay(
        activity: FragmentActivity,
        payParams: PayParams,
        payWay: MMCV3Pay.PayWay,
        common: Boolean,
        couponCode: String?,
        callback: ((Boolean, String?, String?) -> Unit)?
    ) {
        val handled = applyPayOptions(activity, payParams, common, couponCode)
        if (handled) {
            return
        }
        // Only a resume that follows a pause, meaning the page was left and then returned to,
        // triggers onPageResume and removes the observer. A resume that comes before any pause is
        // ignored.
        val observer = object : DefaultLifecycleObserver {
            private var leftPage = false

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                leftPage = true
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (!leftPage) {
                    return
                }
                MMCV3Pay.getInstance().onPageResume()
                activity.lifecycle.removeObserver(this)
            }
        }
        activity.lifecycle.addObserver(observer)
        MMCV3Pay.getInstance().pay(activity, payParams, payWay, PayResultCallback(callback))
    }

    /**
     * Cancel and fail both pass an empty trade number, and only fail carries a message.
     */
    private class PayResultCallback(private val callback: ((Boolean, String?, String?) -> Unit)?) :
        PayCallback {
        override fun onSuccess(outTradeNo: String?) {
            callback?.invoke(true, outTradeNo, "")
        }

        override fun onCancel() {
            callback?.invoke(false, "", "")
        }

        override fun onFail(message: String?) {
            callback?.invoke(false, "", message)
        }
    }

    /**
     * 设置优惠券及货币转换参数，始终返回 false。
     */
    private fun applyPayOptions(
        activity: FragmentActivity,
        payParams: PayParams,
        common: Boolean,
        couponCode: String?
    ): Boolean {
        //1. 设置是否展示无法使用的优惠券
        var isShowNotAvailableToast = (common || couponCode == null)
        // The first value lasts only when common is true and couponCode is non-empty, giving true.
        // In every other case the result is whether couponRule is non-empty.
        if (TextUtils.isEmpty(couponCode) || !common) {
            isShowNotAvailableToast = !TextUtils.isEmpty(payParams.couponRule)
        }

        //2.是否使用优惠券
        if (couponCode.isNullOrEmpty() || !common) {
            payParams.applyCommonPayParams(isShowNotAvailableToast)
        } else {
            payParams.applyCouponPayParams(couponCode)
        }
        //3. 设置货币是否转换
        payParams.setNeedTransferCurrency(false)
        return false
    }

    private fun dispatchPayResult(
        callback: (Int, Intent?) -> Unit,
        resultCode: Int?,
        data: Intent?
    ) {
        // resultCode is asserted non-null, so a null code throws before either the dispatcher or
        // the caller sees it.
        PayResultDispatcher.dispatch(resultCode!!, data)
        callback.invoke(resultCode, data)
    }
}
