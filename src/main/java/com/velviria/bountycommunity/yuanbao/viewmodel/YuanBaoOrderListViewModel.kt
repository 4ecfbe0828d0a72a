/*
 * Loads pages of OrderInfo records for a fast-list screen by wrapping the callback-based
 * YuanBaoRepository.getOrderList in a suspending function. Each page's result goes to
 * onLoadSuccess from a UI coroutine. A null response becomes an empty list, and the same 20 given
 * to the repository is also passed to onLoadSuccess.
 */
package com.velviria.bountycommunity.yuanbao.viewmodel

import androidx.fragment.app.FragmentActivity
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.bountycommunity.yuanbao.bean.OrderInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume

class YuanBaoOrderListViewModel : BaseFastViewModel() {

    private suspend fun requestYuanBaoOrderData(page: Int): List<OrderInfo> {
        return suspendCancellableCoroutine { continuation ->
            YuanBaoRepository.getOrderList(context as FragmentActivity?, page, 20) { data ->
                if (data != null) {
                    val mutableList = mutableListOf<OrderInfo>()
                    for (detail in data) {
                        mutableList.add(detail)
                    }
                    continuation.resume(data)
                } else {
                    continuation.resume(emptyList())
                }

            }
        }
    }

    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        doUILaunch {
            val record = async { requestYuanBaoOrderData(currentPage) }
            val await = record.await()
            onLoadSuccess(await, 20)
        }
    }
}
