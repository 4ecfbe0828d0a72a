/*
 * Payment result listener that ignores failures, for unlocks needing no follow-up.
 */
package com.wz.platform.compass.modules.drasavan.activity

import com.talvavan.pay.model.PayOrderModel
import pay.ui.PayResultListener

internal object NoOpPayCallback : PayResultListener {
    override fun onPayFailed(orderModel: PayOrderModel?, message: String?) {}
}
