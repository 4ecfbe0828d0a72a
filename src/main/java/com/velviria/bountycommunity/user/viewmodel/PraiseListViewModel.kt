/*
 * Loads a list of PraiseTeaInfo for a fast-list screen. Every load request, whatever its refresh
 * type, fetches the whole list from one config URL inside doUILaunch and passes the result to
 * onLoadSuccess.
 */
package com.velviria.bountycommunity.user.viewmodel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.bean.PraiseTeaInfo
import convert.ClassTypeToken
import api.BountyUrls
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import androidx.recyclerview.widget.RecyclerView

class PraiseListViewModel : BaseFastViewModel() {
    override fun onLoadData(recyclerView: RecyclerView, refreshType: Int) {
        getPraiseList()
    }

    private fun getPraiseList() {
        doUILaunch {
            val response = getHttpModel<HttpModel<List<PraiseTeaInfo>>>(
                BountyUrls.config.getUrl(),
                classTypeToken = ClassTypeToken(PraiseTeaListType().type)
            )

            if (response.isSuccessful) {
                val data = response.data?.data
                if (data.isNullOrEmpty()) {
                    onLoadSuccess(emptyList())
                } else {
                    // The whole list arrives in one response, so no further page is requested
                    onLoadSuccess(data, Int.MAX_VALUE)
                }
            } else {
                // A failed request gives the same empty list as a successful empty response.
                onLoadSuccess(emptyList())
            }
        }
    }
}
