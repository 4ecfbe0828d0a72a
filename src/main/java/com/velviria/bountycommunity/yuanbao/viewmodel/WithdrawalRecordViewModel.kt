/*
 * Loads pages of withdrawal records for a paged list. It turns the repository's callback-style
 * getWithdrawalRecords into a suspend call and passes each page to onLoadSuccess with a page size
 * of 10. Items are typed Any because page 1 puts the has_withdrawal value ahead of the record
 * entries.
 */
package com.velviria.bountycommunity.yuanbao.viewmodel

import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume

class WithdrawalRecordViewModel : BaseFastViewModel() {

    private suspend fun requestWithdrawalRecordData(currentPage: Int) = suspendCancellableCoroutine<List<Any>> { continuation ->
        YuanBaoRepository.instance.getWithdrawalRecords(currentPage) { bean ->
            if (bean != null) {
                val resultList = ArrayList<Any>()
                // When content.list is empty, even page 1 returns an empty list, so has_withdrawal
                // is dropped.
                if (bean.content.list.isNotEmpty()) {
                    //当前页码是首页时 添加提现信息
                    if (currentPage == 1) {
                        resultList.add(bean.has_withdrawal)
                    }
                    resultList.addAll(bean.content.list)
                }


                continuation.resume(resultList)
            } else {
                continuation.resume(emptyList())
            }
        }
    }


    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        doUILaunch {
            val record = async { requestWithdrawalRecordData(currentPage) }
            val list = record.await()

            // On page 1 the has_withdrawal item adds one to the list, so 10 records arrive here as
            // 11 items.
            onLoadSuccess(list, 10)
        }
    }
}
