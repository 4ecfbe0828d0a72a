package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * IM消息
 */
data class ChatMessageExtension(
    @JsonField("action")
    val action: String? = null,
    @JsonField("send_at")
    val sendAt: Long = 0,
    @JsonField("expire_at")
    val expireAt: Int = 0,
    @JsonField("display")
    val display: String? = null,
    @JsonField("type")
    val type: String? = null,
    @JsonField("data")
    val data: ChatMessageData? = null,
) : Serializable
