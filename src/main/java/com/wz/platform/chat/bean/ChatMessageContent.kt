package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * IM消息
 */
data class ChatMessageContent(
    @SerializedName("tim_event_id")
    val timEventId: Long = 0,
    @SerializedName("from")
    val from: String? = null,
    @SerializedName("to")
    val to: String? = null,
    @SerializedName("time")
    val time: Long = 0,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("payload")
    val payload: ChatMessagePayload? = null,
    @SerializedName("CloudCustomData")
    val cloudCustomData: String? = null,
    @SerializedName("nick")
    val nick: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("request_id")
    val requestId: String? = null,
) : Serializable
