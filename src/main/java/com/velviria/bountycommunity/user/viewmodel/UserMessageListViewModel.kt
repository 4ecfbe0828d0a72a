/*
 * Fetches pages of user messages and marks single messages read, running each request inside
 * doUILaunch. onLoadData sends the page number given by the base class with a fixed size of 10,
 * then reports success, failure or an empty page. setMsgReadStatus posts one message id with
 * is_all set to 0.
 */
package com.velviria.bountycommunity.user.viewmodel

import api.BountyUrls
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.UserMessageListInfo
import androidx.recyclerview.widget.RecyclerView
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

class UserMessageListViewModel : BaseFastViewModel() {

    /**
     * Invoked with true on any empty page; this class never passes false.
     */
    var emptyListener: ((Boolean) -> Unit)? = null

    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        doUILaunch {
            val url = BountyUrls.messageList()
            val params = HttpParams().apply {
                put("page", currentPage)
                put("size", 10)
                put("is_support_telsatra", 1)
            }

            val response = getHttpModel<CommonRespBean<UserMessageListInfo>>(url, params, classTypeToken = OnLoadDataResponseType())

            // A null at either data level goes to onLoadFailed; an empty list still counts as
            // success.
            response.data?.data?.run {
                onLoadSuccess(list, 10)
                if (list.isEmpty()) {
                    emptyListener?.invoke(true)
                }
            } ?: onLoadFailed()
        }
    }


    fun setMsgReadStatus(msgId: String) {
        doUILaunch {
            val url = BountyUrls.readMessage()
            val params = HttpParams().apply {
                put("ask_message_id", msgId)
                put("is_all", 0)
            }
            val response = postHttpModel<CommonRespBean<String>>(url, params, classTypeToken = SetMsgReadStatusResponseType())
            response.data?.run {
                val result = this.data
            }
        }
    }


}
