package com.wz.platform.chat.vm

/** 待恢复的轮询信息。 */
data class PendingPollingInfo(
    val requestId: String,
    val loadingMessageId: String,
)
