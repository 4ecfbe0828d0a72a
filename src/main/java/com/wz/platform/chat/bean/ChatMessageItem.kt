/*
 * Describes one entry in a chat list as an immutable value that can be Java-serialized.
 */
package com.wz.platform.chat.bean

import java.io.Serializable

/**
 * Only messageId, itemType and content must be given; every other field defaults to null or false.
 */
data class ChatMessageItem(
    val messageId: String,
    val itemType: ChatItemType,
    val content:String,
    val requestId: String? = null,
    val timEventId: Long? = null
    ,val recommendQuestions : MutableList<RecommendQuestion>? = null
    ,val messageData: ChatMessageContent? = null
    ,val isNew:Boolean = false
    ,val isErrorMsg :Boolean = false
    ,val extent: QimendunjiaExtent? = null
    ,val panData:QimendunjiaPanBean? = null
    ,val isPlainText: Boolean = false
) : Serializable
