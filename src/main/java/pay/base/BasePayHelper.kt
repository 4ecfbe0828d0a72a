/*
 * Tracks whether a paid service is usable and runs its payment, with subclasses supplying
 * pointId(). Purchase records go through setRecords into applyAvailability, which publishes a
 * Boolean on the availability LiveData that observeLoading exposes. show builds PayParams and
 * calls startPaymentFlow, which by default opens the pay screen. handlePayResult decodes that
 * result and routes it to onPaySuccess, handleFailure or handleCancel, each of which ends at the
 * PayResultListener. Every step is open, so a subclass can replace the flow or the VIP rule.
 */
package pay.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.config3.AppHolder
import app.pay.api.JsonUtil
import app.vip.VipManager
import com.google.gson.JsonObject
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.singlepay.MMCV3Pay
import com.wz.platform.pay.CommonPayManager
import com.wz.platform.pay.user.SettlementManager
import pay.ui.PayRecordView
import pay.ui.PayResultListener

/**
 * 工具相关功能的支付帮助类
 */
abstract class BasePayHelper : PayRecordView {

    /**
     * Set by setHasService on each availability update with the raw record match, before any VIP
     * override.
     */
    private var hasService = false
    /**
     * Starts false, so observers see the service as unavailable until the first setRecords call.
     */
    protected open val availability: MutableLiveData<Boolean> = MutableLiveData(false)

    abstract fun pointId(): String

    override fun hasRecords(recordModelList: List<RecordModel>): Boolean {
        // 刷新可用状态后返回当前值
        setRecords(recordModelList)
        // LiveData setValue is synchronous, so the value read here already reflects these records;
        // a null value counts as false.
        return availability.value ?: false
    }

    override fun observeLoading(owner: LifecycleOwner, observer: Observer<Boolean>) {
        availability.observe(owner, observer)
    }

    override fun setRecords(recordModelList: List<RecordModel>) {
        // False when title() is empty; otherwise true if any record lists a service whose name
        // equals title(), e.g. title "A" and a record with services [B, A] gives true; null
        // services or lists count as no match.
        val hasRecords = title().isNotEmpty() && recordModelList.any { record ->
            record.services?.list?.any { it.name == title() } == true
        }
        applyAvailability(hasRecords)
    }

    override fun show(activity: FragmentActivity, callback: PayResultListener, vararg extParams: Any?) {
        // Only a String first argument is taken as the coupon id; a missing or non-String one,
        // e.g. show(a, cb, 42), yields an empty id.
        val couponId = extParams.getOrNull(0) as? String ?: ""
        val params = buildPayParams(activity, pointId())
        startPaymentFlow(activity, callback, params, couponId)
    }

    protected open fun setHasService(value: Boolean) {
        hasService = value
    }

    /**
     * 构建支付参数，允许子类添加业务字段。
     */
    protected open fun buildPayParams(
        context: Context,
        pointId: String,
        parametersBuilder: (JsonObject.() -> Unit)? = null,
        businessTags: String? = "tools",
        type: String? = "user",
        record: RecordModel? = RecordModel()
    ): PayParams {
        // A single product keyed by pointId; its parameters stay an empty JsonObject unless
        // parametersBuilder fills them.
        val products = PayParams.Products().apply {
            id = pointId
            parameters = JsonObject().apply { parametersBuilder?.invoke(this) }
        }
        return PayParams.genPayParams(
            context,
            AppHolder.instance.appConfig.appId,
            businessTags,
            type,
            record,
            listOf(products)
        )!!
    }

    /**
     * Passed to SettlementManager as the local-unlock flag after a successful payment; false
     * unless a subclass overrides it.
     */
    protected open fun isSettlementEnabled(): Boolean = false

    protected open fun startPaymentFlow(
        activity: FragmentActivity,
        callback: PayResultListener,
        payParams: PayParams,
        couponId: String
    ) {
        // Default route is the pay screen with coupons enabled; startPay offers the direct
        // launchPay route instead.
        startPayActivity(activity, callback, payParams, true, couponId)
    }

    protected open fun payWithCoupon(
        activity: FragmentActivity,
        callback: PayResultListener,
        payParams: PayParams,
        couponId: String,
        payWay: MMCV3Pay.PayWay
    ) {
        startPay(activity, callback, payParams, true, couponId, payWay)
    }

    /**
     * 具体支付流程，需要时可覆写以获取自定义的支付行为。
     */
    protected open fun startPay(
        activity: FragmentActivity,
        callback: PayResultListener,
        payParams: PayParams,
        hasCoupon: Boolean,
        couponId: String?,
        payWay: MMCV3Pay.PayWay
    ) {
        // launchPay's result only separates success from failure: a true first flag reports
        // success with no order and the returned next coupon id, anything else reports failure, so
        // cancel is never raised on this path.
        CommonPayManager.launchPay(
            activity,
            payParams,
            payWay,
            hasCoupon,
            couponId
        ) { singleMode, nextCoupon, _ ->
            if (singleMode) {
                onPaySuccess(activity, callback, null, nextCoupon)
            } else {
                handleFailure(activity, callback)
            }
        }
    }

    protected open fun onPaySuccess(
        activity: FragmentActivity,
        callback: PayResultListener,
        payOrder: PayOrderModel? = null,
        nextCouponId: String? = null
    ) {
        // Settlement runs before the listener hears of success, and the pending pay record is
        // cleared last with the same order, which is null on the launchPay path.
        settleIfNeeded(activity, isSettlementEnabled())
        callback.onPaySuccess(payOrder, nextCouponId)
        CommonPayManager.clearPendingPay(activity, payOrder)
    }

    protected open fun handleFailure(
        activity: FragmentActivity,
        callback: PayResultListener
    ) {
        callback.onPayFailed(null, null)
    }

    protected open fun handleCancel(
        activity: FragmentActivity,
        callback: PayResultListener
    ) {
        callback.onPayCancelled()
    }

    protected open fun startPayActivity(
        activity: FragmentActivity,
        callback: PayResultListener,
        payParams: PayParams,
        hasCoupon: Boolean = true,
        couponId: String? = null
    ) {
        CommonPayManager.startPayFlow(
            activity,
            payParams,
            hasCoupon
        ) { resultCode, data ->
            handlePayResult(
                resultCode,
                data,
                onSuccess = { payOrder -> onPaySuccess(activity, callback, payOrder, null) },
                onFailure = { handleFailure(activity, callback) },
                onCancel = { handleCancel(activity, callback) }
            )
        }
    }

    protected open fun resolveAvailability(hasRecord: Boolean): Boolean {
        val vipService = VipManager.getInstance()
        // A platform or compass VIP is always available regardless of records; everyone else
        // depends on the record match.
        return if (vipService.isPlatformVip() || vipService.isCompassVip()) true else hasRecord
    }

    protected open fun applyAvailability(hasRecord: Boolean) {
        setHasService(hasRecord)
        val target = resolveAvailability(hasRecord)
        // Skipping an equal value avoids re-notifying observers, since LiveData dispatches on
        // every assignment; setValue also has to run on the main thread.
        if (target != availability.value) {
            availability.value = target
        }
    }

    private fun handlePayResult(
        resultCode: Int,
        data: Intent?,
        onSuccess: ((PayOrderModel?) -> Unit)?,
        onFailure: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        // A non-OK result or missing data is reported through the cancel callback.
        if (resultCode != Activity.RESULT_OK || data == null) {
            onCancel?.invoke()
            return
        }
        // 2 为支付成功，4 交给取消回调，其余状态按失败处理
        when (data.getIntExtra("pay_status", 0)) {
            2 -> {
                // The order is parsed from the pay_order_data JSON extra and handed to onSuccess
                // as JsonUtil returns it.
                val payOrder = JsonUtil.fromJson(
                    data.getStringExtra("pay_order_data"),
                    PayOrderModel::class.java
                )
                onSuccess?.invoke(payOrder)
            }
            // A missing pay_status extra reads as 0 and, like any status other than 2 or 4 (e.g.
            // 3), goes to onFailure.
            4 -> onCancel?.invoke()
            else -> onFailure?.invoke()
        }
    }

    private fun settleIfNeeded(activity: FragmentActivity, unlockLocally: Boolean) {
        // No settlement happens when title() is empty.
        if (title().isNotEmpty()) {
            SettlementManager.instance.unlockLocally(activity, title(), unlockLocally)
        }
    }
}
