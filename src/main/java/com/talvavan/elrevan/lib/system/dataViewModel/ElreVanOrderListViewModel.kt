/*
 * Loads a page of payment orders for a fast list and returns them with the most recently paid
 * order first. onLoadData launches a coroutine that waits on requestOrders, which wraps the
 * callback-based NetworkClient request in a suspending call. It then sorts the returned list and
 * passes it to onLoadSuccess.
 */
package com.talvavan.elrevan.lib.system.dataViewModel

import com.talvavan.pay.model.ResultModel
import com.talvavan.elrevan.lib.system.repository.network.NetworkClient
import com.talvavan.elrevan.lib.system.utils.TimeUtils
import com.talvavan.elrevan.lib.system.v3pay.bean.ZwPayOrderModel

import callback.JsonCallback

import androidx.recyclerview.widget.RecyclerView

import net.sydalor.CallbackResult

import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

import oms.mmc.fastlist.viewmodel.BaseFastViewModel

class ElreVanOrderListViewModel : BaseFastViewModel() {

    override fun onLoadData(recyclerView: RecyclerView, position: Int) {
        doUILaunch {
            val result = async { requestOrders(position) }.await()

            val allOrders = mutableListOf<ZwPayOrderModel>()
            allOrders.addAll(result.list)
            // newest paid orders first
            allOrders.sortWith { o1, o2 ->
                val have = TimeUtils.getTimeMillis(o1.paidAt) - TimeUtils.getTimeMillis(o2.paidAt)
                if (have > 0) {
                    return@sortWith -1
                } else if (have < 0) {
                    return@sortWith 1
                } else {
                    return@sortWith 0
                }
            }
            onLoadSuccess(allOrders, 10 + (result.list?.size ?: 0))
        }
    }

    private suspend fun requestOrders(pageIndex: Int): ResultModel<ZwPayOrderModel> =
        suspendCancellableCoroutine {
            // The page size is Int.MAX_VALUE, so one request asks for all orders at once.
            NetworkClient.requestOrderList (
                context,
                "",
                pageIndex,
                Int.MAX_VALUE,
                object : JsonCallback<ResultModel<ZwPayOrderModel>>() {
                    override fun onSuccess(response: CallbackResult<ResultModel<ZwPayOrderModel>>?) {
                        response?.body?.apply { it.resume(this) }
                    }

                    override fun onError(response: CallbackResult<ResultModel<ZwPayOrderModel>>?) {
                        super.onError(response)
                        // Errors still resume normally, with the error body or an empty
                        // ResultModel. The caller then sorts and shows whatever arrived instead of
                        // catching an exception.
                        it.resume(response?.body ?: ResultModel())
                    }
                }
            )
        }

}
