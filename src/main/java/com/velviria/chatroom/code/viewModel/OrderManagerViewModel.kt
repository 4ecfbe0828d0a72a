/*
 * Backs a paged order-management list: onLoadData fetches pages of orders under the current status
 * filter, using the teacher or regular order endpoint depending on the user's identity. The filter
 * starts as "all" and can be replaced from a Bundle by restoreStatus, so that call must come
 * before loading for the filter to apply. Two further actions post to the server to delete an
 * evaluation or to remind a user to evaluate, and each reports its outcome by toast.
 */
package com.velviria.chatroom.code.viewModel

import android.content.Context
import android.os.Bundle
import api.ChatRoomUrls
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import com.velviria.chatroom.code.ui.pay.model.OrderManageResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaInfoResult
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import app.util.ToastUtils
import app.resource.getStringRes
import androidx.recyclerview.widget.RecyclerView

class OrderManagerViewModel : BaseFastViewModel() {

    /**
     * Sent as the "status" parameter for every page request, and only restoreStatus changes it.
     */
    private var status = "all"

    private fun getOrderList(status: String, page: Int, callback: ((list: List<OrderInfoResult>) -> Unit)) {
        doUILaunch {
            val url: String =
                if (UserIdentityManager.getInstance().isTeacher()) ChatRoomUrls.teacherOrderListUrl() else ChatRoomUrls.orderListUrl()
            val params = HttpParams()
            params.put("status", status)
            params.put("page", page)
            params.put("page_size", 10)
            val body = getHttpModel<HttpModel<OrderManageResult>>(url, params)
            // If either data level is missing, the callback gets an empty list, so it never
            // receives null.
            callback.invoke(body.data?.data?.list ?: emptyList())
        }
    }

    override fun onLoadData(recyclerView: RecyclerView, page: Int) {
        getOrderList(status, page) {
            // The 10 here matches the page_size that getOrderList requests, so keep the two in
            // step if the page size changes.
            onLoadSuccess(it, 10)
        }
    }

    /**
     * 删除评价
     */
    fun deleteEvaluate(evaluateId: String, callback: () -> Unit) {
        doUILaunch {
            val url = ChatRoomUrls.deleteEvaluateUrl()
            val params = HttpParams()
            params.put("evaluate_id", evaluateId)
            val body = postHttpModel<HttpModel<Any>>(url, params)
            if (body.isSuccessful) {
                ToastUtils.showTextWithIcon(getStringRes(R.string.chat_delect_evaluation_success))
                callback.invoke()
            } else {
                // Uses the server message when present and falls back to the local failure text
                // when it is empty.
                ToastUtils.showTextWithIcon(body.msg.ifEmpty { getStringRes(R.string.chat_delect_evaluation_failed) })
            }
        }
    }

    fun restoreStatus(bundle: Bundle?) {
        // A null bundle keeps the current filter, while a bundle without "STATUS" resets the
        // filter to "all".
        if (bundle == null) return
        this.status = bundle.getString("STATUS", "all")
    }

    fun remindEvaluate(context: Context, orderInfo: OrderInfoResult) {
        doUILaunch {
            val alertDialog = showLoadingDialog(
                context,
                context.getString(R.string.chat_reminding_user_evaluate)
            )
            val url = ChatRoomUrls.remindEvaluateUrl()
            val params = HttpParams()
            params.put("consult_id", orderInfo.id)
            val body = postHttpModel<HttpModel<TeaInfoResult>>(url, params)
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure responses.
            alertDialog.dismiss()
            if (body.isSuccessful) {
                ToastUtils.showTextWithIcon(context.getString(R.string.chat_remind_evaluation_success))
            } else {
                ToastUtils.showTextWithIcon(body.msg.ifEmpty { context.getString(R.string.chat_remind_evaluation_failed) })
            }
        }
    }

}
