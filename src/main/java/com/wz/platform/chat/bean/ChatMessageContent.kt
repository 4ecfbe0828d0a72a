package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * IM消息
 */
data class ChatMessageContent(
    @JsonField("tim_event_id")
    val timEventId: Long = 0,
    @JsonField("from")
    val from: String? = null,
    @JsonField("to")
    val to: String? = null,
    @JsonField("time")
    val time: Long = 0,
    @JsonField("type")
    val type: String? = null,
    @JsonField("payload")
    val payload: ChatMessagePayload? = null,
    @JsonField("CloudCustomData")
    val cloudCustomData: String? = null,
    @JsonField("nick")
    val nick: String? = null,
    @JsonField("avatar")
    val avatar: String? = null,
    @JsonField("request_id")
    val requestId: String? = null,
) : Serializable
