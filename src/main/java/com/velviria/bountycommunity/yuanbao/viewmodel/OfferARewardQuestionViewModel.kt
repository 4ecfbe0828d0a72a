/*
 * Loads one page of records at a time for a paged list. onLoadData starts a UI coroutine that
 * turns the repository's callback-style getRecordList into a suspend call and passes the page to
 * onLoadSuccess with a page size of 10. It then calls callback with true whenever a page comes
 * back empty. questionType is read on every request, so any change to it applies from the next
 * load.
 */
package com.velviria.bountycommunity.yuanbao.viewmodel

import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.bountycommunity.yuanbao.bean.RecordMessage
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume

class OfferARewardQuestionViewModel : BaseFastViewModel() {

    var callback: ((Boolean) -> Unit)? = null

    /** 问题类型 */
    var questionType = "question"

    /**
     * A null response resumes with an empty list, so onLoadData cannot tell a failed request from
     * an empty page.
     */
    private suspend fun requestMyQuestionList(currentPage: Int) = suspendCancellableCoroutine<List<RecordMessage>> { continuation ->
        YuanBaoRepository.instance.getRecordList(questionType, currentPage, 10) { bean ->
            if (bean != null) {
                val tmpList = ArrayList<RecordMessage>()
                tmpList.addAll(bean.list)
                continuation.resume(tmpList)
            } else {
                continuation.resume(emptyList())
            }
        }
    }


    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        doUILaunch {
            val record = async { requestMyQuestionList(currentPage) }
            val list = record.await()

            onLoadSuccess(list, 10)

            // 列表为空时通知回调
            if (list.isEmpty()) {
                // This fires for any empty page, not just the first one.
                callback?.invoke(true)
            }
        }
    }
}
