/*
 * Posts the user's contact and feedback text to the feedback URL, then toasts a success string and
 * runs the callback, or toasts the server's message when the request fails.
 */
package com.velviria.chatroom.code.viewModel

import app.resource.SpanUtils
import app.util.ToastUtils
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.R
import config.UrlConfig
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.BaseViewModel

class FeedbackTeaInfoViewModel : BaseViewModel() {

    /**
     *  提交反馈
     */
    fun feedbackTeaInfo(contact: String, content: String, callback: () -> Unit) {
        doUILaunch {
            val url = UrlConfig.getFeedbackUrl()
            val params = HttpParams()
            params.put("contact", contact)
            params.put("content", content)
            val result = postHttpModel<HttpModel<Any>>(url, params)
            if (result.isSuccessful()) {
                ToastUtils.showToast(SpanUtils.getStringRes(R.string.chat_feedback_success))
                // The callback runs only on success, so callers never see it after a failure.
                callback()
            } else {
                var msg = result.msg
                // An empty server message falls back to the local failure string.
                if (msg.isEmpty()) {
                    msg = SpanUtils.getStringRes(R.string.chat_feedback_failed)
                }
                ToastUtils.showToast(msg)
            }
        }
    }

}
