package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * IM消息
 */
data class ChatMessageData(
    @JsonField("record_id")
    val recordId: Long = 0,
    @JsonField("isShowCopyButton")
    val isShowCopyButton: Int = 1,
    @JsonField("isShowShareButton")
    val isShowShareButton: Int = 1,
    @JsonField("isShowDeleteButton")
    val isShowDeleteButton: Int = 1,
    @JsonField("content")
    val content: String? = null,
    @JsonField("similarProblems")
    val similarProblems: List<Any>? = null,
    @JsonField("extent")
    val extent: QimendunjiaExtent? = null,
) : Serializable
