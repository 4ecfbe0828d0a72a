/*
 * Clears stored messages, then empties the list; if clearing throws, the list is kept and a
 * failure toast shows.
 */
package com.wz.platform.chat.vm

import com.wz.platform.chat.R
import com.wz.platform.chat.repository.ChatRepository

/** 清空消息记录并清空列表，失败时提示失败。 */
internal suspend fun ChatMainViewModel.clearAllArchiveChatHistory() {
    try {
        ChatRepository.clearAllMessage()
        messages.value = mutableListOf()
    } catch (e: Exception) {
        showToastOf(R.string.chat_delete_single_failed)
    }
}
