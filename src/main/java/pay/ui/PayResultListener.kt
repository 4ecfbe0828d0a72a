package pay.ui

import com.talvavan.pay.model.PayOrderModel

// 支付结果监听
interface PayResultListener {
    // 成功支付
    fun onPaySuccess(order: PayOrderModel?, nextCouponId: String?) {

    }

    // 取消支付
    fun onPayCancelled() {

    }

    // 支付失败
    fun onPayFailed(order: PayOrderModel?, message: String?) {

    }
}
