/*
 * Loads paged archive records for a fast list and deletes single records. onLoadData requests a
 * page. RecordsLoadCallback reduces the response to a success flag plus a list.
 * handleRecordsResult then registers paid item ids in IdTracker before it passes the list to the
 * base view model. Deletion removes the id from IdTracker after a successful response.
 */
package com.wz.platform.compass.modules.jiajvfengshui.viewmodel

import androidx.recyclerview.widget.RecyclerView
import callback.JsonCallback
import callback.RequestCallback
import com.wz.platform.compass.modules.jiajvfengshui.model.JiaJvRecordBean
import com.wz.platform.compass.modules.jiajvfengshui.model.JiaJvRecordDto
import app.velvirex.LorneToApi
import app.velvirex.IdTracker
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import net.sydalor.CallbackResult
import app.util.ToastUtils

class JiaJvRecordViewModel : BaseFastViewModel() {
    /**
     * 页面加载
     */
    override fun onLoadData(recyclerView: RecyclerView, page: Int) {
        loadRecords(page) { success, data ->
            handleRecordsResult(success, data)
        }
    }

    private fun loadRecords(page: Int, callback: (Boolean, List<JiaJvRecordBean>?) -> Unit) {
        // The lambda is wrapped in a callback object that the API accepts.
        LorneToApi.fetchRecordList(page, RecordsLoadCallback(callback))
    }


    private class RecordsLoadCallback(private val callback: (Boolean, List<JiaJvRecordBean>?) -> Unit) : JsonCallback<JiaJvRecordDto>() {
        override fun onSuccess(result: CallbackResult<JiaJvRecordDto>?) {
            if (result?.isSuccessful == true) {
                // A successful response with no body or no data still counts as success and yields
                // an empty page.
                val data = result.getBody()?.data ?: emptyList()
                callback.invoke(true, data)
            } else {
                callback.invoke(false, null)
            }
        }
    }

    /**
     * Paid ids are registered before onLoadSuccess hands the page to the list.
     */
    private fun JiaJvRecordViewModel.handleRecordsResult(success: Boolean, data: List<JiaJvRecordBean>?) {
        if (success) {
            data?.let {
                it.forEach { item ->
                    if (item.isPay) IdTracker.getInstance().addId(item.id)
                }
                onLoadSuccess(it)
            } ?: onLoadSuccess(emptyList())
        } else {
            onLoadFailed()
        }
    }

    /**
     * 删除档案记录
     */
    fun deleteRecord(id: Int, callback: () -> Unit) {
        LorneToApi.fetchRecordDetail(id, DeleteCallback(callback, id))
    }

    private class DeleteCallback(private val callback: () -> Unit, private val id: Int) : RequestCallback() {
        override fun onSuccess(result: CallbackResult<String>?) {
            // On failure there is no toast, the callback is not invoked and the id stays tracked.
            if (result?.isSuccessful == true) {
                ToastUtils.showTextWithIcon("档案纪录已删除")
                callback.invoke()
                IdTracker.getInstance().removeId(id)
            }
        }
    }
}
