/*
 * Gives PayResultListener an empty onPaySuccess, so subclasses override only what they need.
 */
package pay.base

import com.talvavan.pay.model.PayOrderModel
import pay.ui.PayResultListener

/**
 * 支付回调适配器，便于在不关心所有回调时只覆写自己需要的方法。
 */
open class PayCallbackAdapter : PayResultListener {
    override fun onPaySuccess(order: PayOrderModel?, nextCouponId: String?) = Unit
}
