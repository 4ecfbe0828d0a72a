package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * IM消息
 */
data class ChatMessageExtension(
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("send_at")
    val sendAt: Long = 0,
    @SerializedName("expire_at")
    val expireAt: Int = 0,
    @SerializedName("display")
    val display: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("data")
    val data: ChatMessageData? = null,
) : Serializable
