/*
 * Pay product with a fixed title and point id. Its show builds pay parameters from that point id,
 * adds a coupon rule and then starts the pay activity.
 */
package app.pay.product

import androidx.fragment.app.FragmentActivity
import com.talvavan.pay.model.PayParams
import pay.base.BasePayHelper
import pay.ui.PayResultListener

/**
 * 支付标识
 */
class YingCaiShenPayProduct : BasePayHelper() {

    override fun title(): String {
        return "yingcaishen"
    }

    override fun pointId(): String {
        return "103670017"
    }

    /**
     * Any extParams are ignored here.
     */
    override fun show(
        activity: FragmentActivity,
        callback: PayResultListener,
        vararg extParams: Any?
    ) {
        val payParams: PayParams = buildPayParams(activity, pointId())
        payParams.couponRule = "0728006" // 支付优惠卷

        startPayActivity(
            activity, callback, payParams, true
        )
    }

}
