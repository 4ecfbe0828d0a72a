package com.wz.platform.elrevan.base

import com.talvavan.pay.model.CouponModel
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.common.ui.fragment.CommonNeedArchiveFragment
import com.wz.platform.elrevan.ui.activity.ElreVanAnalysisActivity
import com.wz.platform.elrevan.ui.activity.ElreVanCommonAnalysisActivity
import telsatra.pay.TelsatraPayManager
import app.pay2.PayParamsBuilder
import elrevan.chart.ContentUnlockTracker

/**
 * 需要档案并支持付费解锁的基础 Fragment
 */
abstract class BaseWithNeedPayArchiveFragment : CommonNeedArchiveFragment() {

    /**
     * 支付成功后的回调处理：刷新页面
     * 
     * @param model 支付订单模型
     */
    private fun onNaturalPaySuccess(model: PayOrderModel?) {
        refreshAnalysisPage()
    }

    /**
     * 上报本命解锁成功，并通知所在 Activity 刷新
     */
    private fun refreshAnalysisPage() {
        ContentUnlockTracker.trackUnlockSuccess(_mActivity, "natal")
        when (_mActivity) {
            is ElreVanAnalysisActivity -> (_mActivity as ElreVanAnalysisActivity).notifyPayChanged()
            is ElreVanCommonAnalysisActivity -> (_mActivity as ElreVanCommonAnalysisActivity).notifyPayChanged()
        }
        
    }

    /**
     * Payment success callback for coupon payment flow
     * 
     * @param model Payment order model
     */
    private fun onCouponPaySuccess(model: PayOrderModel?) {
        refreshAnalysisPage()
    }


    override fun updateArchive(newArchive: ContactArchive) {
        super.updateArchive(newArchive)
        (_mActivity as? ElreVanAnalysisActivity)?.setArchive(newArchive)
    }
    
    open fun onPayCompleted() {
        // Default implementation - can be overridden by subclasses
    }

    /**
     * Payment entry method for natal analysis
     * Builds the pay params and starts the payment
     *
     * @param payType Payment type
     * @param archive Archive information
     * @param quantity Payment quantity/count
     */
    fun payForArchive(payType: Int, archive: ContactArchive?, quantity: Int) {
        if (archive != null) {
            // Build PayParams
            var params: PayParams =
                PayParamsBuilder.buildPayParams(
                    archive.recordId ?: "",
                    payType,
                    yearParams = quantity.toString()
                )

            TelsatraPayManager.instance.startPay(
                _mActivity,
                params,
                { model-> onNaturalPaySuccess(model) }  // Success callback
            )
        }
    }

    /**
     * Payment entry method with coupon for natal analysis
     * 
     * @param archive Archive information
     * @param couponModel Selected coupon model
     */
    fun payWithCoupon(archive: ContactArchive?, payType: Int, couponModel: CouponModel) {
        if (archive != null) {
            // Start coupon payment
            TelsatraPayManager.instance.startCouponPay(
                _mActivity,
                archive.recordId ?: "",
                couponModel,
                payType.toString(),  // itemNo
                { model-> onCouponPaySuccess(model) }  // Success callback
            )
        }
    }
    
    /**
     * 子类需要实现此方法
     */
    abstract fun prepareArchiveContent()

}
