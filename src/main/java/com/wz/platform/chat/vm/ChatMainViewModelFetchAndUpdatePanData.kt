/*
 * Fetches chart data for the given time and writes it into one existing message; errors are only
 * printed.
 */
package com.wz.platform.chat.vm

import com.wz.platform.chat.bean.QimendunjiaPanBean
import com.wz.platform.chat.repository.ChatRepository

/** 获取排盘数据并更新到指定消息。 */
internal suspend fun ChatMainViewModel.fetchAndUpdatePanData(time: String, panMessageId: String) {
    try {
        val response = ChatRepository.getQimendunjiaPan(time)
        // A null response, or data of another type, returns early and leaves the message
        // unchanged.
        val panData = response?.data as? QimendunjiaPanBean ?: return
        updatePanDataOf(panMessageId, panData)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
