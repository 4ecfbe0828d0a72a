/*
 * Polls the ask result every 3 seconds until it succeeds, fails, the coroutine is cancelled, or 15
 * attempts pass. Success replaces the loading message through applyAiAnswerOf. Failure or timeout
 * removes that message and shows a toast. pollingFlag is reset in finally on every exit, including
 * cancellation.
 */
package com.wz.platform.chat.vm

import com.wz.platform.chat.R
import com.wz.platform.chat.bean.ChatAskResultBean
import com.wz.platform.chat.repository.ChatRepository
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import oms.mmc.util.FyLogger

/** 每 3 秒查询结果，最多 15 次（约 45 秒超时）。status=1 成功，status=2 失败。 */
internal suspend fun ChatMainViewModel.startPolling(requestId: String, loadingMessageId: String) {
    try {
        var attempts = 0
        while (coroutineContext.isActive && attempts < 15) {
            // The delay comes before each query, so the first check is 3 s in and the 15th is at
            // about 45 s.
            delay(3000L)
            attempts++
            try {
                val response = ChatRepository.getAskResult(requestId)
                val code = response?.code
                val data = response?.data as? ChatAskResultBean
                if (!isSuccessCodeOf(code) || data == null) {
                    FyLogger.d("ChatPolling", "unexpected response: code=$code, msg=${response?.msg}")
                    // A bad code or missing data still uses up an attempt.
                    continue
                }
                when (data.status) {
                    1 -> {
                        applyAiAnswerOf(loadingMessageId, data)
                        return
                    }

                    2 -> {
                        removeMessageOf(loadingMessageId)
                        showToastOf(R.string.chat_session_request_failed)
                        return
                    }

                    else -> FyLogger.d("ChatPolling", "status=${data.status}, continue polling")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the loop stops instead of being logged as a poll
                // error.
                throw e
            } catch (e: Exception) {
                FyLogger.e("ChatPolling", "poll error", e)
                e.printStackTrace()
            }
        }
        // This runs when the loop ends without status 1 or 2, for example after the 15th attempt.
        removeMessageOf(loadingMessageId)
        showToastOf(R.string.chat_session_request_timeout)
    } finally {
        pollingFlag.value = false
    }
}
