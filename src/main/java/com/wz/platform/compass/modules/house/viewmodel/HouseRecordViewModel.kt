/*
 * Loads paged house records for a list screen. onLoadData asks HouseApi for a page through a
 * RecordDataCallback, which turns the JSON response into a success flag and an optional list. On
 * success, the id of every paid record goes into the shared SelectedIdStore, and the page is
 * passed to the base view model. On failure, the base view model is told that the load failed.
 */
package com.wz.platform.compass.modules.house.viewmodel

import com.wz.platform.compass.modules.house.model.HouseRecordBean
import com.wz.platform.compass.modules.house.model.HouseRecordDto
import app.house.HouseApi
import app.house.SelectedIdStore
import androidx.recyclerview.widget.RecyclerView
import callback.JsonCallback
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import net.sydalor.CallbackResult

class HouseRecordViewModel : BaseFastViewModel() {

    override fun onLoadData(recyclerView: RecyclerView, page: Int) {
        requestPage(page) { success, records ->
            if (success) {
                if (records != null) {
                    records.forEach {
                        // This runs for every loaded page, so ids from all pages collect in the
                        // same store instance.
                        if (it.isPay) SelectedIdStore.instance.add(it.id)
                    }
                    onLoadSuccess(records)
                } else {
                    // A null list on success is reported as an empty page, not as a failure.
                    onLoadSuccess(emptyList())
                }
            } else {
                onLoadFailed()
            }
        }
    }

    private fun requestPage(page: Int, callback: (Boolean, List<HouseRecordBean>?) -> Unit) {
        HouseApi.loadHouseRecords(page, RecordDataCallback(callback))

    }

    /**
     * A null or unsuccessful response gives (false, null), a successful response with no body or
     * data gives (true, empty list), and otherwise the data list is passed on.
     */
    class RecordDataCallback(private val callback: (Boolean, List<HouseRecordBean>?) -> Unit) :
        JsonCallback<HouseRecordDto>() {
        override fun onSuccess(response: CallbackResult<HouseRecordDto>?) {
            if (response != null && response.isSuccessful) {
                val bean = response.body
                if (bean != null) {
                    val data = bean.data
                    if (data != null) {
                        callback.invoke(true, data)
                        return
                    }
                }
                callback.invoke(true, emptyList())
            } else {
                callback.invoke(false, null)
            }
        }
    }
}
