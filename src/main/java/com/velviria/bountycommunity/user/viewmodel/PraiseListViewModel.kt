package com.velviria.bountycommunity.user.viewmodel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.bean.PraiseTeaInfo
import convert.ClassTypeToken
import navigation.PageNavigator
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import refresh.NamedDependency

class PraiseListViewModel : BaseFastViewModel() {
    override fun loadData(recyclerView: NamedDependency, refreshType: Int) {
        getPraiseList()
    }

    private fun getPraiseList() {
        doAsync {
            val response = getHttpModel<HttpModel<List<PraiseTeaInfo>>>(
                PageNavigator.config.getUrl(),
                converter = ClassTypeToken(PraiseTeaListType().type)
            )

            if (response.isSuccessful) {
                val data = response.data?.data
                // A missing body and an empty list are both treated as no data.
                if (data.isNullOrEmpty()) {
                    showEmpty()
                } else {
                    // The whole list arrives in one response, so no further page is requested
                    showData(data, Int.MAX_VALUE)
                }
            } else {
                // A failed request shows the same empty state as a successful response with no
                // data.
                showEmpty()
            }
        }
    }
}
