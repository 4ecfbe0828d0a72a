/*
 * Shows a purchase dialog for a consult order and supplies payment parameters to the base pay
 * dialog, which receives the amount parsed as a float (0 when not numeric). When the order has no
 * order id, loadPayParams first posts a consult creation request through createConsult, then
 * builds PayParams carrying the amount and the returned consult id. When an order id exists, it
 * wraps only that id. Both paths end in afterGenParams, which hands the params to payCallback and
 * then registers a result handler that, on success, shows a toast, runs the caller's callback and
 * dismisses the dialog.
 */
package com.velviria.chatroom.code.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.talvavan.pay.model.PayParams
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.BaseOrderInfo
import com.velviria.chatroom.code.ui.pay.model.CreateConsultResult
import com.velviria.chatroom.databinding.ChatRoomOrderServerConsultInfoViewBinding
import api.ChatRoomUrls
import convert.ClassTypeToken
import app.pay.api.JsonUtil
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.util.CoroutineUtil
import app.resource.SpanUtils
import app.util.ToastUtils

/**
 * 咨询订单服务购买弹窗
 *
 * 支持已有订单(orderId 非空)直接支付与无订单(orderId 为空，先创建咨询再支付)两种场景。
 *
 * @param orderInfo 订单信息，包含金额与订单 ID 等数据
 * @param callback 支付成功回调
 */
class ConsultOrderServerDialog(
    context: Context,
    private val orderInfo: BaseOrderInfo,
    val callback: (() -> Unit)? = null
) : BaseOrderServerDialog(
    context,
    orderInfo.amount.toFloatOrNull() ?: 0f,
) {

    /**
     * Adds the consult info view into the base layout's order-info container; nothing is added
     * when viewBinding is null.
     */
    override fun onCreate() {
        super.onCreate()
        viewBinding?.let {
            // Passing true as attachToParent already places the inflated view inside
            // vOrderInfoContainer.
            val infoBinding = ChatRoomOrderServerConsultInfoViewBinding.inflate(
                LayoutInflater.from(context), it.vOrderInfoContainer, true
            )
            // setInfo runs only when bind returns a non-null binding for the inflated root.
            DataBindingUtil.bind<ChatRoomOrderServerConsultInfoViewBinding>(infoBinding.root)?.apply {
                setInfo(orderInfo)
            }

        }
    }

    override fun shouldInterceptPayCancel(): Boolean {
        return true
    }

    override fun loadPayParams(
        finishCallback: ((Boolean) -> Unit) -> Unit,
        payCallback: (PayParams) -> Unit
    ) {
        // A null orderId and an empty one both take the create-then-pay path.
        if (orderInfo.orderId.isNullOrEmpty()) {
            // The loading dialog is dismissed first in the callback, so it closes whether creation
            // succeeded or not.
            val loading = showLoadingDialog(
                context,
                SpanUtils.getStringRes(R.string.chat_creating_server)
            )
            createConsult(orderInfo.id) {
                loading.dismiss()
                // A failed request (already reported by createConsult) or a success with no data
                // ends here, and payCallback is never called.
                if (it == null) {
                    return@createConsult
                }
                // An amount that is not a number starts no payment, as a failed creation does.
                val price = orderInfo.amount.toFloatOrNull() ?: return@createConsult
                val params: PayParams =
                    buildPayParams(price) { products ->
                        val param = JsonObject().apply {
                            addProperty("_amount", orderInfo.amount)
                            addProperty("consult_module", "order")
                            addProperty("params", JsonUtil.toJson(JsonObject().apply {
                                addProperty("consult_id", it.consultId)
                            }))
                        }
                        products.setParameters(param)
                    }

                // finishCallback becomes afterPayExtra, so the success handling below applies to
                // this path too.
                afterGenParams(payCallback, params, finishCallback)
            }
        } else {
            // With an existing order, only orderId is set, and no loading dialog or request is
            // made.
            val params = PayParams()
            params.orderId = orderInfo.orderId
            afterGenParams(payCallback, params, finishCallback)
        }
    }

    private fun afterGenParams(
        payCallback: (PayParams) -> Unit,
        params: PayParams,
        afterPayExtra: (((Boolean) -> Unit) -> Unit)?
    ) {
        // Params go to payCallback before the result handler is registered through afterPayExtra.
        payCallback(params)
        // When isSuccess is false, nothing happens and the dialog stays open.
        afterPayExtra?.invoke { isSuccess ->
            if (isSuccess) {
                ToastUtils.showTextWithIcon(
                    SpanUtils.getStringRes(R.string.chat_create_server_success)
                )
                callback?.invoke()
                dismiss()
            }
        }
    }

    /**
     * 创建一次咨询，成功后结果中的 consultId 会带入支付参数
     */
    private fun createConsult(uid: String, callback: (CreateConsultResult?) -> Unit) {
        // Runs on a UI coroutine and posts orderInfo.id (not orderId) as teacher_service_id.
        CoroutineUtil.instance
            .doUILaunch {
                val url: String = ChatRoomUrls.chatroomCreateConsult
                val entry = HttpParams()
                entry.put("teacher_service_id", uid)
                // The TypeToken subclass keeps the generic argument
                // HttpModel<CreateConsultResult>, which a plain class reference would lose to
                // erasure.
                val type = CreateConsultTypeToken().type
                val converter = ClassTypeToken<HttpModel<CreateConsultResult>>(type)

                val data = postHttpModel<HttpModel<CreateConsultResult>>(
                    url,
                    entry,
                    classTypeToken = converter
                )
                if (data.isSuccessful()) {
                    // The result sits two levels down, and either level may be null, which reaches
                    // the caller as null.
                    callback(data.data?.data)
                } else {
                    val orderRes =
                        data.msg.ifEmpty { SpanUtils.getStringRes(R.string.chat_create_server_failed) }
                    ToastUtils.showTextWithIcon(orderRes)
                    callback(null)
                }
            }
    }


}
