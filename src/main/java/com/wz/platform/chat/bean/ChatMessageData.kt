package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * IM消息
 */
data class ChatMessageData(
    @SerializedName("record_id")
    val recordId: Long = 0,
    @SerializedName("isShowCopyButton")
    val isShowCopyButton: Int = 1,
    @SerializedName("isShowShareButton")
    val isShowShareButton: Int = 1,
    @SerializedName("isShowDeleteButton")
    val isShowDeleteButton: Int = 1,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("similarProblems")
    val similarProblems: List<Any>? = null,
    @SerializedName("extent")
    val extent: QimendunjiaExtent? = null,
) : Serializable
