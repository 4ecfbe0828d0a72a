/*
 * Adds, edits and deletes quick replies with POST requests and fetches them with a GET, each
 * inside doUILaunch. The three changing calls show a toast with a success string or the server's
 * msg, and run the caller's callback only on success. The list fetch returns the nested list, or
 * an empty one.
 */
package com.velviria.chatroom.code.viewModel

import api.ChatRoomUrls
import com.velviria.bountycommunity.bean.HttpModel
import com.lzy.okgo.model.HttpParams
import com.velviria.chatroom.R
import com.velviria.chatroom.widget.CShortCutPanel
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.BaseViewModel
import app.resource.SpanUtils
import app.util.ToastUtils

/**
 * 快捷回复列表管理
 */
class QuickReplyViewModel: BaseViewModel() {

    /**
     * The callback runs only after a successful response, so the caller can refresh the list then;
     * on failure only the server message is shown.
     */
    fun addQuickReply(content: String, callback: () -> Unit) {
        doUILaunch {
            val url = ChatRoomUrls.addQuickReplyUrl()
            val params = HttpParams()
            params.put("content", content)
            val ret = postHttpModel<Any>(url, params)
            if (ret.isSuccessful) {
                ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_add_success))
                callback()
            } else {
                ToastUtils.showTextWithIcon(ret.msg)
            }
        }
    }

    fun editQuickReply(id: Int, content: String, callback: () -> Unit) {
        doUILaunch {
            val url = ChatRoomUrls.editQuickReplyUrl()
            val params = HttpParams()
            // The same quick_reply_id key identifies the entry in delete.
            params.put("quick_reply_id", id)
            params.put("content", content)
            val ret = postHttpModel<Any>(url, params)
            if (ret.isSuccessful) {
                ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_edit_success))
                callback()
            } else {
                ToastUtils.showTextWithIcon(ret.msg)
            }
        }
    }

    fun deleteQuickReply(id: Int, callback: () -> Unit) {
        doUILaunch {
            val url = ChatRoomUrls.deleteQuickReplyUrl()
            val params = HttpParams()
            params.put("quick_reply_id", id)
            val ret = postHttpModel<Any>(url, params)
            if (ret.isSuccessful) {
                ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_delect_success))
                callback()
            } else {
                ToastUtils.showTextWithIcon(ret.msg)
            }
        }
    }

    fun getQuickReplyList(callback: (List<CShortCutPanel.ShortCutModel>) -> Unit) {
        doUILaunch {
            // The response is wrapped twice: getHttpModel returns a model whose data is an
            // HttpModel, whose own data holds the result with its list.
            val ret = getHttpModel<HttpModel<CShortCutPanel.ShortCutModelResult>>(ChatRoomUrls.quickReplyListUrl())
            if (ret.isSuccessful) {
                // A null at either level yields an empty list; on failure the callback is never
                // called, so the caller gets no signal.
                callback(ret.data?.data?.list ?: listOf())
            }
        }
    }

}
