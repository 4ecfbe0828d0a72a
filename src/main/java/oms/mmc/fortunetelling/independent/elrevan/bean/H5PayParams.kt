/*
 * Mutable holder of the payment way, payment parameters and coupon id.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean

import com.talvavan.pay.model.PayParams
import com.talvavan.pay.singlepay.MMCV3Pay.PayWay

class H5PayParams {

    var payWay: String? = null

    /**
     * Only the exact string "aliPay" gives ALIPAY; null or any other string gives WEIXIN.
     */
    val payWayEnum: PayWay
        get() = if (payWay == "aliPay") {
            PayWay.ALIPAY
        } else {
            PayWay.WEIXIN
        }

    var payParams: PayParams? = null
    var couponId: String? = null
}
