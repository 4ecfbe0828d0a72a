/*
 * Loads pages of CoinDetail records for a fast-list screen. onLoadData starts a UI coroutine that
 * wraps the callback-based YuanBaoRepository.getCoinDetails in a suspending call and passes the
 * result to onLoadSuccess. A null repository result becomes an empty list, so onLoadSuccess always
 * gets a non-null list.
 */
package com.velviria.bountycommunity.yuanbao.viewmodel

import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.bountycommunity.yuanbao.bean.CoinDetail
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume

class YuanBaoDetailViewModel : BaseFastViewModel() {

    private suspend fun requestYuanBaoDetailData(page: Int): List<CoinDetail> {
        // The coroutine stays suspended until the repository callback runs, and each branch
        // resumes it once, so the callback should fire only once per request.
        return suspendCancellableCoroutine { continuation ->
            YuanBaoRepository.getCoinDetails(2, page, 20) { list ->
                if (list != null) {
                    val mutableList = mutableListOf<CoinDetail>()
                    for (detail in list) {
                        mutableList.add(detail)
                    }
                    continuation.resume(list)
                } else {
                    continuation.resume(emptyList())
                }
            }
        }
    }

    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        doUILaunch {
            // The deferred result is awaited at once, so each load runs in sequence inside the
            // launched coroutine, and currentPage goes to the repository unchanged.
            val record = async { requestYuanBaoDetailData(currentPage) }
            val await = record.await()
            // Like the order list, this passes 20 as the second
            // argument to onLoadComplete.
            onLoadSuccess(await, 20)
        }
    }

}
