/*
 * Shows a bottom sheet listing payment channels plus a balance-based yuanbao row, and runs one
 * purchase through it. On creation it binds the layout, registers the row binder, and loads
 * channels and balance in parallel. The confirm button closes the sheet and asks the subclass,
 * through loadPayParams, for params and an outcome setter. If the params carry no orderId, an
 * order is created first; handlePayOrder then spends the yuanbao balance or charges the selected
 * channel through PayResultHandler. Outcomes arrive through payListener, onResume and
 * checkOrderStatus polling, and end in notifyPaySuccess or a fail or cancel tip, each reporting
 * through payCallback; OrderPayItemVIewBinder.selectedPosition is a static index into
 * adapter.items read by several methods.
 */
package com.velviria.chatroom.code.dialog

import android.content.Context
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.pay.PayResultHandler
import app.pay.PayViewCallback
import app.pay.ToastHelper
import app.pay.api.JsonUtil
import app.pay.api.PayApi
import app.resource.SpanUtils
import app.resource.TextViewUtils
import com.lxj.xpopup.XPopup
import com.talvavan.pay.model.PayChannelModel
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.utils.showConfirmDialog
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.item.OrderPayItemVIewBinder
import com.velviria.chatroom.code.ui.pay.model.PayWayResult
import com.velviria.chatroom.databinding.ChatRoomOrderServerDialogBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.vm.util.CoroutineUtil
import user.UserSession

/**
 * Subclasses must implement loadPayParams and may override shouldInterceptPayCancel and
 * buildPayParams; the sheet also observes the host activity lifecycle so it can poll on return
 * from an outside payment flow.
 */
abstract class BaseOrderServerDialog constructor(context: Context, price: Float) :
    BottomPopupView(context), DefaultLifecycleObserver {
    open var viewBinding: ChatRoomOrderServerDialogBinding? = null

    /**
     * Used to filter channels, as the yuanbao balance threshold, and as the default custom amount.
     */
    val price = price
    private val payHelper: PayResultHandler = PayResultHandler()
    /**
     * Built during construction from the activity's main looper and handed to pollPayStatus, so
     * getActivity() must already resolve when the sheet is constructed.
     */
    private val handler = Handler(getActivity().mainLooper)

    private val adapter = RAdapter()
    private var payParams: PayParams? = null
    /**
     * Set only when this class creates the order itself; checkOrderStatus and onResume return
     * early while it is null, so an orderId supplied in the subclass params is never polled.
     */
    private var orderModel: PayOrderModel? = null
    /**
     * Parsed from the balance string; a missing or unparsable value becomes 0, which makes the
     * yuanbao row look unaffordable for any positive price.
     */
    private var balance = 0f
    private var payCallback: ((Boolean) -> Unit)? = null
    /**
     * Set before handing off to an outside flow for the wechat_app, wechat_h5 and alipay_wap
     * marks, so the next onResume polls the order once.
     */
    private var resumePending = false

    private var failDialog: ConfirmPopupView? = null
    private var cancelDialog: ConfirmPopupView? = null
    /**
     * Written as true only by notifyPaySuccess and as false by either tip.
     */
    private var payCompleted = false
    /**
     * Suspends until PayApi answers; a null or empty list resumes with an empty list, otherwise a
     * mutable copy filtered by YuanBaoRepository for this price; the isActive checks keep a
     * cancelled coroutine from being resumed.
     */
    private suspend fun fetchPayChannels(
        context: Context, price: Float
    ): List<PayChannelModel> =
        suspendCancellableCoroutine { cont ->
            PayApi.fetchChannels(
                getActivity(),
                javaClass.simpleName,
                CommunityLibManager.getInstance().appId,
                { payChannel: ResultModel<PayChannelModel>? ->
                    if (payChannel != null && payChannel.list != null && payChannel.list.isNotEmpty()) {
                        val items = payChannel.list.toMutableList()
                        YuanBaoRepository.filterPayChannels(context, items, price)
                        if (cont.isActive) cont.resume(items)
                    } else if (cont.isActive) {
                        cont.resume(emptyList())
                    }
                }

            )
        }


    /**
     * Runs on the UI scope with both requests started async, so the wait is the slower of the two;
     * called at creation, on retry from the row binder, and after a successful yuanbao top-up.
     */
    private fun loadPayWayData(
        context: Context, price: Float
    ) {
        // 使用 CoroutineScope 启动协程
        CoroutineUtil.instance.doUILaunch {
                val payList =
                    async { fetchPayChannels(context, price) }
                val balanceDeferred =
                    async { fetchYuanBaoBalance() }

                val payItems = payList.await()
                this@BaseOrderServerDialog.balance =
                    balanceDeferred.await().toFloatOrNull() ?: 0f

                // The list is rebuilt below, so the selection is reset to its first row; with two
                // channels plus the yuanbao row, index 0 is the first channel, and with no
                // channels it is the yuanbao row.
                OrderPayItemVIewBinder.selectedPosition = 0

                val items = mutableListOf<PayChannelModel>()

                if (!CommunityLibManager.getInstance().isLoggedIn) {
                    if (payItems.isNotEmpty()) {
                        payItems.forEach { items.add(it) }
                    }
                }

                // 添加元宝支付 item
                items.add(
                    PayWayResult()
                        .setBalance(balance)
                        .setPrice(price)
                        .also {
                            it.id = "-1"
                            it.iconUrl =
                                "https://img-fe.assets.example/image/4bf14aee9126a8157ffcf1e6123942cf-72x72.png"
                            it.name = SpanUtils.getStringRes(R.string.chat_yuanbao_pay)
                            it.description = SpanUtils.getStringRes(R.string.chat_has_yuanbao_number)
                            // This mark is the key that handlePayOrder and buildPayParams match to
                            // take the balance path; the row is always appended last.
                            it.mark = "yuanbao_app"
                        }
                )

                adapter.refreshList(items, null)
                // Re-measures the sheet so its height follows the new row count.
                requestLayout()

        }
    }

    // 异步请求元宝余额
    private suspend fun fetchYuanBaoBalance(): String =
        suspendCancellableCoroutine { cont ->
            YuanBaoRepository.getYuanBaoBalance { bean, throwable ->
                val result = bean ?: "0"
                // The error is ignored and a null bean becomes "0", so a failed request shows as a
                // zero balance.
                if (cont.isActive) cont.resume(result)
            }
        }


    /**
     * Shared by all four channel flows; each callback returns early when the activity is no longer
     * valid, so no dialog is opened on a finished activity.
     */
    private val payListener = object : PayViewCallback {
        override fun showLoading() {
            if (PayResultHandler.isContextInvalid(getActivity())) return
            showCancelTip()
        }

        override fun hideLoading() {
            if (PayResultHandler.isContextInvalid(getActivity())) return
            // An empty orderId in the subclass params means this class created the order, so
            // orderModel is set and can be polled; otherwise the fail tip is shown.
            if (TextUtils.isEmpty(payParams?.orderId)) {
                //查询后端的结果
                checkOrderStatus()
            } else {
                showPayFailTip()
            }
        }

        override fun onPayError() {
            if (PayResultHandler.isContextInvalid(getActivity())) return
            if (TextUtils.isEmpty(payParams?.orderId)) {
                //查询后端的结果
                checkOrderStatus()
            } else {
                showPayFailTip()
            }
        }
    }


    override fun getImplLayoutId(): Int = R.layout.chat_room_order_server_dialog

    fun showPopup() {
        // Outside taps do not dismiss, so closing goes only through the close button and its
        // cancel check.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
                        .asCustom(this)
            .show()
    }

    /**
     * 支付失败提示
     */
    fun showPayFailTip() {
        // The outcome is reported before the duplicate check, so repeated failures invoke
        // payCallback each time while only one dialog stays open; confirming it opens customer
        // service.
        payCompleted = false
        payCallback?.invoke(false)
        //支付失败，提交客服
        if (failDialog?.isShow() == true) return
        failDialog = showConfirmDialog(
            getActivity(), SpanUtils.getStringRes(R.string.pay_fail_tip)
        ) {
            launchSupport()
        }
    }

    /**
     * 取消支付 提示
     */
    fun showCancelTip() {
        // Same order as the fail tip: payCallback gets false even when the cancel dialog is
        // already showing, and its confirm action does nothing.
        payCompleted = false
        payCallback?.invoke(false)
        //取消支付
        if (cancelDialog?.isShow() == true) return
        cancelDialog = showConfirmDialog(
            getActivity(), SpanUtils.getStringRes(R.string.pay_cancel_tip)
        ) {}
    }

    /**
     * 关闭时是否先弹出取消支付确认
     */

    private var cancelConfirmed = false
    /**
     * Returning false lets the close button dismiss at once; returning true shows showCancelDialog
     * until cancelConfirmed is set.
     */
    open fun shouldInterceptPayCancel() = false

    private fun showCancelDialog() {
        // Colors tag1 and the full-width closing parenthesis grey, and makes the contact text
        // clickable and orange so it opens customer service.
        val content = SpannableString(SpanUtils.getStringRes(R.string.chat_pay_cancel_content))
        SpanUtils.applyForegroundColor(
            content, SpanUtils.getStringRes(R.string.chat_pay_cancel_content_tag1), SpanUtils.getColorRes(com.velviria.bountycommunity.R.color.community_color_777)
        )
        SpanUtils.applyClickSpan(content, SpanUtils.getStringRes(R.string.chat_connect_kefu)) {
            launchSupport()
        }
        SpanUtils.applyForegroundColor(
            content, SpanUtils.getStringRes(R.string.chat_connect_kefu), SpanUtils.getColorRes(R.color.c_e49e30)
        )
        SpanUtils.applyForegroundColor(
            content, "\uff09", SpanUtils.getColorRes(com.velviria.bountycommunity.R.color.community_color_777)
        )
        showConfirmDialog(
            getActivity(),
            content,
            SpanUtils.getStringRes(R.string.chat_cancel_pay),
            SpanUtils.getStringRes(R.string.chat_confirm_leave),
            SpanUtils.getStringRes(R.string.chat_continue_pay),
            {
                // The first action closes the sheet; the second sets cancelConfirmed, after which
                // a close tap dismisses without asking again.
                dismiss()
            }
        ) {
            cancelConfirmed = true
        }

    }


    override fun onCreate() {
        super<BottomPopupView>.onCreate()
        val view = findViewById<View>(R.id.vOrderServerLayout)
        viewBinding = ChatRoomOrderServerDialogBinding.bind(view)
        viewBinding?.run {
            TextViewUtils.setOnClickLambda(vOrderServerClose) {
                if (cancelConfirmed || !shouldInterceptPayCancel()) {
                    dismiss()
                } else {
                    showCancelDialog()
                }
            }
            adapter.register(PayChannelModel::class.java,
                OrderPayItemVIewBinder(
                    lambda@{
                        loadPayWayData(getActivity(), price)
                    },
                    lambda@ { oldIndex: Int, newIndex: Int ->
                        if (oldIndex == newIndex) return@lambda
                        adapter.notifyItemChanged(oldIndex)
                        adapter.notifyItemChanged(newIndex)
                    },
                )
            )
            vOrderServerRecyclerView.setAdapter(adapter)
            vOrderServerRecyclerView.addItemDecoration(
                ItemDecoration(
                    0, 0, 0, 0, "linear_vertical_type", 1
                )
            )
            // The confirm tap runs dismiss() first, then starts payment. loadPayParams gets a setter for
            // the outcome callback and a callback for the params. Either may be left uncalled, and
            // payCallback then stays null.
            TextViewUtils.setOnClickLambda(vOrderServerConfirmBtn, lambda@{
                dismiss()
                // 支付逻辑入口
                loadPayParams(lambda@{ callback ->
                    payCallback = callback  // 提供给外部设置回调
                }, lambda@{ retParams: PayParams ->
                    payParams = retParams
                    var orderId = retParams.orderId
                    // With no orderId an order is created behind a loading dialog; a null result
                    // only closes that dialog, since requestPayOrder has already shown the network
                    // toast.
                    if (orderId.isNullOrEmpty()) {
                        val createOrderPopup = showLoadingDialog(
                            context, SpanUtils.getStringRes(R.string.chat_creating_order)
                        )
                        requestPayOrder(retParams,
                            lambda@{ res: PayOrderModel? ->
                                createOrderPopup.dismiss()
                                orderModel = res
                                if (res == null) {
                                    return@lambda
                                }
                                orderId = res.orderId
                                handlePayOrder(orderId)
                            })
                        return@lambda
                    }
                    handlePayOrder(orderId)
                })
            })
        }
        (context as? FragmentActivity)?.lifecycle?.addObserver(this)
        // Runs after the adapter is registered so the first refresh has a binder for
        // PayChannelModel rows.
        loadPayWayData(view.context, price)
    }

    private fun handlePayOrder(orderId: String) {
        val position = OrderPayItemVIewBinder.selectedPosition
        // An index past the end or a row of another type returns silently, so nothing is paid.
        val selected = adapter.items.getOrNull(position) as? PayChannelModel ?: return
        if (selected.mark == "yuanbao_app") {
            // For example, a balance of 5 and a price of 9.9 opens the not-enough dialog; a result
            // with requestCode 10086 and pay_status 2 reloads the list so the new balance is read
            // again.
            if (balance < price) {
                showConfirmDialog(
                    getActivity(), SpanUtils.getStringRes(R.string.chat_yuanbao_not_enough)
                ) {
                    CommunityIntentHelper.goYuanBaoMain(
                        context
                    ) { requestCode, data ->
                        if (requestCode == 10086 &&
                            data != null &&
                            data.getIntExtra("pay_status", -1) == 2
                        ) {
                            loadPayWayData(getActivity(), price)
                        }
                    }
                }
            } else {
                val resumePopup = showLoadingDialog(
                    context,
                    SpanUtils.getStringRes(R.string.chat_resuming_yuanbao)
                )
                // A non-null bean counts as success; a null one shows the fail tip.
                YuanBaoRepository.consumeOrder(orderId) { bean ->
                    resumePopup.dismiss()
                    if (bean != null) {
                        notifyPaySuccess()
                    } else {
                        showPayFailTip()
                    }
                }
            }
        } else {
            launchPay(orderId, selected)
        }
    }

    /**
     * The charge call returns payment info for the order and channel id; empty info shows a
     * network toast and stops, and an unknown mark does nothing.
     */
    private fun launchPay(orderId: String, selected: PayChannelModel) {
        PayApi.charge(
            getActivity(), javaClass.simpleName, orderId, selected.id, CommunityLibManager.getInstance().appId
        ) { payInfo ->
            val mark = selected.mark
            if (TextUtils.isEmpty(payInfo)) {
                ToastHelper.showToastRes(getActivity(), R.string.pay_net_error)
                return@charge
            }
            when {
                "alipay_app" == mark -> {
                    // Unlike the other three marks this leaves resumePending false, so its outcome
                    // comes only through payListener.
                    payHelper.payAlipayApp(getActivity(), payInfo, payListener)
                }

                "wechat_app" == mark -> {
                    resumePending = true
                    payHelper.payWechatApp(getActivity(), payInfo, payListener)
                }

                "wechat_h5" == mark -> {
                    resumePending = true
                    payHelper.payWechatH5(getActivity(), payInfo, payListener)
                }

                "alipay_wap" == mark -> {
                    resumePending = true
                    payHelper.payAlipayWap(getActivity(), payInfo, payListener)
                }
            }
        }
    }

    /**
     * Shows the network toast on a null order before passing null on, so callers need not show
     * their own.
     */
    private fun requestPayOrder(orderModel: PayParams, callback: (PayOrderModel?) -> Unit) {
        PayApi.createPayOrder(
            getActivity(), javaClass.simpleName, orderModel
        ) { order ->
            if (order == null) {
                ToastHelper.showToastRes(getActivity(), R.string.pay_net_error)
                callback(null)
            } else {
                callback(order)
            }
        }
    }

    /**
     * 由子类提供支付参数与支付结果回调
     */
    abstract fun loadPayParams(
        payCallbackSetter: (callback: (Boolean) -> Unit) -> Unit,
        paramsCallback: (params: PayParams) -> Unit
    )

    /**
     * The product id is set before the callback, so a subclass can overwrite it; productString is
     * serialized last, so callback edits are included. It reads selectedPosition, so the amount
     * depends on the row selected at call time.
     */
    open fun buildPayParams(
        price: Float,
        paramsCallback: (product: PayParams.Products) -> Unit
    ): PayParams {
        val products = PayParams.Products()
        products.id = CommunityLibManager.getInstance().payPointIdSecondary

        paramsCallback(products)


        val record = RecordModel()
        val params =
            PayParams.genPayParams(getActivity(), CommunityLibManager.getInstance().appId, CommunityLibManager.getInstance().consultType, "user", record, listOf(products))
        // userId is filled only for a logged-in session; checkOrderStatus sends an empty string
        // otherwise.
        if (UserSession.getInstance().isLogin) {
            params.userId = UserSession.getInstance().getUserId()
        }

        if (CommunityLibManager.getInstance().isSubmitted) {
            val position = OrderPayItemVIewBinder.selectedPosition
            val selected = adapter.items.getOrNull(position) as? PayChannelModel
            if (selected?.mark != "yuanbao_app") {
                // 非元宝支付时使用 0.01 金额
                params.customAmount = 0.01f
            } else {
                params.customAmount = price
            }
        } else {
            params.customAmount = price
        }
        params.productString = JsonUtil.toJson(params.products)
        return params
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (resumePending) {
            // Cleared before polling so each hand-off to an outside app triggers at most one poll.
            resumePending = false
            if (orderModel == null) {
                return
            }
            checkOrderStatus()
        }
    }

    /**
     * Polls with the shared handler; the result replaces orderModel and may be null, after which
     * later calls return early. A paid order reports success, anything else shows the fail tip.
     */
    private fun checkOrderStatus() {
        if (orderModel == null) {
            return
        }
        val userId = payParams?.userId ?: ""
        PayApi.pollPayStatus(
            getActivity(),
            javaClass.simpleName,
            handler,
            orderModel!!.orderId,
            userId,
            0
        ) { data ->
            orderModel = data
            if (orderModel != null && orderModel!!.isPay) {
                resumePending = false
                notifyPaySuccess()
            } else {
                showPayFailTip()
            }
        }
    }

    /**
     * 支付成功
     */
    fun notifyPaySuccess() {
        // Only reports the outcome; the sheet was already dismissed by the confirm tap, and
        // nothing is reported if the subclass never set payCallback.
        payCompleted = true
        payCallback?.invoke(true)
    }




    /**
     * 联系客服
     */
    private fun launchSupport() {
        // Reached from the fail tip's confirm and from the contact link in the cancel dialog.
        UserSession.getInstance().account.openCustomerService(getActivity())
    }


}
