/*
 * Supplies pages of golden-bean records to a fast list. onLoadData requests the bean log for the
 * given page with a size of 10, then reports either onLoadSuccess or onLoadFailed.
 */
package com.wz.platform.home.viewmodel

import androidx.recyclerview.widget.RecyclerView
import app.api.ApiUrls
import callback.JsonCallback
import com.lzy.okgo.model.HttpParams
import com.wz.platform.home.bean.GoldenBeanRecordBean
import http.HttpClient
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import net.sydalor.CallbackResult

class GoldenBeanRecordViewModel : BaseFastViewModel() {
    override fun onLoadData(recyclerView: RecyclerView, page: Int) {
        val params = HttpParams()
        params.put("page", page)
        // This 10 is repeated in onLoadSuccess below, so changing one without the other makes them
        // disagree.
        params.put("size", 10)
        HttpClient.get(ApiUrls.getBeanLogUrl())
            .params(params)
            .execute(object : JsonCallback<GoldenBeanRecordBean>() {
                override fun onSuccess(response: CallbackResult<GoldenBeanRecordBean>?) {
                    val body = response?.body
                    val data = body?.data
                    val mList = data?.list
                    // A null body, data or list counts as failure, but an empty list still goes to
                    // onLoadSuccess.
                    if (mList != null) {
                        onLoadSuccess(
                            mList, 10
                        )
                    }else{
                        onLoadFailed()
                    }
                }

                override fun onError(response: CallbackResult<GoldenBeanRecordBean>?) {
                    // Request or parse errors also end in onLoadFailed, after the base class
                    // handles the error.
                    super.onError(response)
                    onLoadFailed()
                }
            })
    }
}
