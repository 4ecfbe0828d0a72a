/*
 * Loads pages of messages for the fast-list base: onLoadData starts a UI coroutine that suspends
 * in loadSystemMessages until MessageApi's callback returns one page of messageType, then passes
 * its list to onLoadSuccess. Both loading and clearing read messageType, so set it first.
 * clearMessages shows a success or failure toast, then always runs the caller's callback.
 */
package com.wz.platform.home.viewmodel

import app.api2.MessageApi
import app.pay.ToastHelper
import app.resource.getStringRes
import com.wz.platform.home.R
import com.wz.platform.home.bean.SystemMessageData
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import androidx.recyclerview.widget.RecyclerView

class AppMessageViewModel : BaseFastViewModel() {

    //消息类型
    var messageType : String = "service"

    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        doUILaunch(block = {
            val systemMessageData = loadSystemMessages(currentPage)
            if (systemMessageData?.list.isNullOrEmpty().not()){
                onLoadSuccess(systemMessageData?.list)
            }else{
                onLoadSuccess(listOf())
            }
        })
    }

    private suspend fun loadSystemMessages(
        page: Int,
        pageSize: Int = 10
    ): SystemMessageData? = suspendCancellableCoroutine {
        MessageApi.fetchMessageList(messageType, page, pageSize, SystemMessageCallback(it))
    }

    private class SystemMessageCallback(private val cont: CancellableContinuation<SystemMessageData?>) :
        (SystemMessageData?) -> Unit {
        override fun invoke(result: SystemMessageData?) {
            // Skips resuming after cancellation, so a late response is dropped.
            if (cont.isActive) {
                cont.resume(result)
            }
        }
    }

    fun clearMessages(callback : () -> Unit) {
        MessageApi.clearMessages(messageType) { result -> showClearResult(callback,result) }
    }

    private fun showClearResult(callback : () -> Unit,next: Boolean) {
        if (next) {
            ToastHelper.showToastText(context, getStringRes(R.string.message_clear_message_success))
        } else {
            ToastHelper.showToastText(context, getStringRes(R.string.message_clear_message_failed))
        }
        callback()
    }

}
