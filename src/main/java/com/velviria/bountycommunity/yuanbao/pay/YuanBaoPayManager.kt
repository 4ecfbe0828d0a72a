package com.velviria.bountycommunity.yuanbao.pay

import androidx.fragment.app.FragmentActivity
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.singlepay.MMCV3Pay
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.bountycommunity.yuanbao.bean.YuanBaoPayData
import listener.PayResultListener
import paycallback.PayCallback
import user.UserSession

/** The community's orders: one paid with 元宝 (a question's reward) and buying a 元宝 package. */
object YuanBaoPayManager {

    /**
     * The order of a payment with 元宝: the community's pay point at [price]; [productType] and [channelType] name the
     * question and the reward package it pays for.
     */
    fun createPayParams(activity: FragmentActivity, productType: Int, channelType: Int, payPointId: String, price: Float): PayParams {
        val manager = CommunityLibManager.getInstance()
        val params = PayParams.genPayParams(activity, manager.appId, manager.xuanshangChannel, null as String?, listOf(PayParams.Products(payPointId)))
        params.setUserId(UserSession.getInstance().userId)
        params.setCustomAmount(price)
        params.setExtendInfo("{\"ask_id\":$productType,\"package_id\":$channelType}")
        return params
    }

    /**
     * Buys the 元宝 package [payData] through the pay SDK; after a payment the new balance goes to [listener], else it
     * hears that the payment was cancelled or failed.
     */
    fun startPay(activity: FragmentActivity, payData: YuanBaoPayData?, listener: PayResultListener?) {
        payData ?: return
        val manager = CommunityLibManager.getInstance()
        val params = PayParams.genPayParams(activity, manager.appId, manager.ingotsChannel, null as String?, listOf(PayParams.Products(payData.pay_point_id)))
        params.setUserId(UserSession.getInstance().userId)
        params.setCustomAmount(payData.yuanbao_price)
        MMCV3Pay.getInstance().pay(activity, params, MMCV3Pay.PayWay.ALIPAY, object : PayCallback {
            override fun onSuccess(outTradeNo: String) {
                YuanBaoRepository.getYuanBaoBalance { usable, _ -> listener?.onBalanceUpdated(usable?.toDoubleOrNull() ?: 0.0) }
            }

            override fun onCancel() {
                listener?.onPayCancel()
            }

            override fun onFail(message: String) {
                listener?.onPayFailed()
            }
        })
    }
}
