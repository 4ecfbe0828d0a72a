package com.talvavan.pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.pay.PayResultHandler
import app.pay.api.PayApi
import com.lzy.okgo.OkGo
import com.talvavan.pay.model.CouponModel
import com.talvavan.pay.model.PayChannelModel
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.PayPointModel
import com.talvavan.pay.singlepay.MMCV3Pay
import math.MathUtils
import paycallback.PayCallback

/**
 * The pay page's work: it reads the page's [PayParams], loads the existing order (params with an
 * order id) or the products' price, the app's pay channels and the user's usable coupons from the
 * pay server, then makes the order and pays it through the chosen channel (Alipay or WeChat, through
 * MMCV3Pay). Whatever the channel answers, the server's order decides whether it was paid.
 * The page shows what [PayView] is told and learns a paid order through [PayResultListener].
 */
open class TalvavanPayHandler(private val activity: FragmentActivity?, private val view: PayView) : DefaultLifecycleObserver {

    interface PayView {
        fun showProgress()
        fun hideProgress()
        fun showOrder(orderModel: PayOrderModel?)
        fun showPayPoint(pointModel: PayPointModel?)
        fun onLoadFailed(message: String?)
        fun showCoupon(couponList: MutableList<CouponModel>?, couponModel: CouponModel?, payValue: Float)
        fun showChannels(channelList: MutableList<PayChannelModel>?)
        fun onPayFailed()
        fun onPayCancelled()
    }

    interface PayResultListener {
        fun onPaySuccess(orderModel: PayOrderModel?)
    }

    private var params: PayParams? = null
    private var resultListener: PayResultListener? = null
    private var orderModel: PayOrderModel? = null
    private var pointModel: PayPointModel? = null
    private var channel: PayChannelModel? = null
    private var coupons: MutableList<CouponModel>? = null
    private var coupon: CouponModel? = null
    /** A wallet app was opened: the order is asked again when the page is back. */
    private var awaitingWallet = false
    /** The params came with an order id: that order is paid as it is. */
    private var orderGiven = false

    /** The params the page pays; the page may take them from elsewhere (its arguments). */
    open fun initParams(params: PayParams?): PayParams? = params

    fun setPayResultListener(listener: PayResultListener?) {
        resultListener = listener
    }

    override fun onCreate(owner: LifecycleOwner) {
        params = initParams(params)
        orderGiven = !params?.orderId.isNullOrEmpty()
        reload()
    }

    override fun onResume(owner: LifecycleOwner) {
        MMCV3Pay.getInstance().onPageResume()
        if (awaitingWallet) {
            awaitingWallet = false
            checkOrder()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        OkGo.getInstance().cancelTag(TAG)
    }

    /** Loads the order or the price, then the channels and coupons. */
    fun reload() {
        val params = params ?: return view.onLoadFailed(null)
        if (!params.orderId.isNullOrEmpty()) {
            PayApi.fetchOrder(activity, TAG, params.orderId, params.userId) { order ->
                if (order?.orderId == null) return@fetchOrder view.onLoadFailed(null)
                orderModel = order
                view.showOrder(order)
                loadChannels()
                loadCoupons()
            }
        } else {
            PayApi.fetchPayPoint(activity, TAG, params) { point ->
                if (point?.id == null) return@fetchPayPoint view.onLoadFailed(null)
                pointModel = point
                view.showPayPoint(point)
                loadChannels()
                loadCoupons()
            }
        }
    }

    /** The price to pay before a coupon: the params' custom amount, else the order's or the products'. */
    fun getPrice(): Float = orderModel?.amount ?: params?.customAmount ?: pointModel?.amount ?: 0f

    fun getOriginPrice(): Float = orderModel?.originalAmount ?: pointModel?.originAmount ?: 0f

    fun hasCoupons(): Boolean = !coupons.isNullOrEmpty()

    fun isCustomAmount(): Boolean = params?.customAmount != null

    fun selectChannel(channel: PayChannelModel?) {
        this.channel = channel
    }

    fun selectCoupon(coupon: CouponModel?) {
        this.coupon = coupon
        view.showCoupon(coupons, coupon, payValue(coupon))
    }

    /** The help centre (after a failed pay too): the app's pay listener opens it. */
    fun openHelpCenter(afterFailure: Boolean) {
        activity?.let { PayResultHandler.getLifecycleListener()?.onPayRelease(it) }
    }

    /** The price with the coupon taken off: a "discount" coupon keeps discount tenths of it, others save their amount. */
    fun payValue(coupon: CouponModel?): Float {
        val price = getPrice()
        coupon ?: return price
        val saving = if (coupon.type == "discount") {
            val kept = price * (coupon.discount / 10.0f)
            if (kept == 0.0f) MathUtils.limit(price, coupon.maxSave)
            else if (coupon.maxSave > 0f) MathUtils.limit(price - kept, coupon.maxSave) else price - kept
        } else {
            coupon.save
        }
        return (price - saving).coerceAtLeast(0f)
    }

    /** Makes the order (once; again when the coupon changed) and pays it through the chosen channel. */
    fun pay() {
        val params = params ?: return
        val channel = channel ?: return
        val order = orderModel
        val couponId = coupon?.scope?.couponId
        if (order != null && (orderGiven || couponId == params.couponId)) {
            return payOrder(params, order, channel)
        }
        params.couponId = couponId
        params.orderId = null
        view.showProgress()
        PayApi.createPayOrder(activity, TAG, params) { created ->
            view.hideProgress()
            if (created?.orderId == null) return@createPayOrder view.onPayFailed()
            orderModel = created
            if (created.isPay) resultListener?.onPaySuccess(created) else payOrder(params, created, channel)
        }
    }

    private fun payOrder(params: PayParams, order: PayOrderModel, channel: PayChannelModel) {
        params.orderId = order.orderId
        val payWay = if (channel.mark?.startsWith("wechat") == true) MMCV3Pay.PayWay.WEIXIN else MMCV3Pay.PayWay.ALIPAY
        awaitingWallet = payWay == MMCV3Pay.PayWay.WEIXIN
        MMCV3Pay.getInstance().startPay(activity, params, payWay, object : PayCallback {
            override fun onSuccess(outTradeNo: String?) {
                awaitingWallet = false
                checkOrder()
            }

            override fun onCancel() {
                awaitingWallet = false
                view.onPayCancelled()
            }

            override fun onFail(message: String?) {
                awaitingWallet = false
                checkOrder()
            }
        })
    }

    /** Asks the server whether the order is paid: paid ends the page, else the pay failed. */
    private fun checkOrder() {
        val order = orderModel ?: return
        view.showProgress()
        PayApi.fetchOrder(activity, TAG, order.orderId, params?.userId) { answer ->
            view.hideProgress()
            if (answer?.isPay == true) {
                orderModel = answer
                resultListener?.onPaySuccess(answer)
            } else {
                view.onPayFailed()
            }
        }
    }

    private fun loadChannels() {
        PayApi.fetchChannels(activity, TAG, params?.appId) { result ->
            val wechat = PayResultHandler.isWechatInstalled(activity)
            val list = result?.list?.filter { wechat || it.mark?.startsWith("wechat") != true }?.toMutableList()
            if (list.isNullOrEmpty()) view.onLoadFailed(null) else view.showChannels(list)
        }
    }

    /** The user's coupons of the params' coupon app whose threshold the price reaches; the first is chosen. */
    private fun loadCoupons() {
        val params = params ?: return
        if (!params.isUseCoupon || params.userId.isNullOrEmpty() || params.couponAppId.isNullOrEmpty()) return
        PayApi.fetchCoupons(activity, TAG, params.userId, params.couponAppId, params.couponRule,
            params.couponExtend, params.couponExtend2) { list ->
            coupons = list?.filter { (it.scope?.amount ?: 0f) <= getPrice() }?.toMutableList()
            selectCoupon(coupons?.firstOrNull())
        }
    }

    companion object {
        private const val TAG = "TalvavanPayHandler"
    }
}
