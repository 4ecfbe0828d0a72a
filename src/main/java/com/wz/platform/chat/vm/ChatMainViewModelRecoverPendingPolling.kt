/*
 * Checks the result of an unfinished request once. A finished answer is applied unless an
 * identical AI message already exists. A failure removes the loading message and shows a toast.
 * Any other status re-adds the loading item and hands off to startPolling in a new coroutine.
 */
package com.wz.platform.chat.vm

import androidx.lifecycle.viewModelScope
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.ChatAskResultBean
import com.wz.platform.chat.bean.ChatItemType
import com.wz.platform.chat.repository.ChatRepository
import kotlinx.coroutines.launch
import oms.mmc.util.FyLogger

/** 恢复未完成的轮询；已完成则回填（已有相同回答时跳过），失败则提示，否则重新开始轮询。 */
internal suspend fun ChatMainViewModel.recoverPendingPolling(requestId: String, loadingMsgId: String) {
    try {
        val response = ChatRepository.getAskResult(requestId)
        val code = response?.code
        val data = response?.data as? ChatAskResultBean
        FyLogger.d("ChatPolling", "recoverPendingPolling: code=$code, status=${data?.status}")
        // A non-success code or missing data does nothing here except the final pending action.
        if (isSuccessCodeOf(code) && data != null) {
            when (data.status) {
                1 -> {
                    val answerItem = buildAnswerItemOf(data, loadingMsgId)
                    val dedupKey = answerItem?.let(::buildDedupKeyOf)
                    // Only AI_MESSAGE items are compared by dedup key. A null key, when no answer
                    // item can be built, counts as not existing, so the answer is still applied.
                    val alreadyExists = dedupKey != null
                            && messages.value?.any { item ->
                        item.itemType == ChatItemType.AI_MESSAGE && buildDedupKeyOf(item) == dedupKey
                    } == true
                    if (!alreadyExists) applyAiAnswerOf(loadingMsgId, data)
                }

                2 -> {
                    removeMessageOf(loadingMsgId)
                    showToastOf(R.string.chat_session_request_failed)
                }

                else -> {
                    addMessageOf(createLoadingItemOf(loadingMsgId))
                    // 轮询在单独的协程中进行，不阻塞当前流程
                    viewModelScope.launch { startPolling(requestId, loadingMsgId) }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // This runs in finally, so the pending action also runs after an exception or an ignored
        // response.
        runPendingActionOf()
    }
}
