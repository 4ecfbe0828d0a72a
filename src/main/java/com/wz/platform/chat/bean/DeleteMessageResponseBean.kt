package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * status defaults to false and msg to null when not supplied.
 */
data class DeleteMessageResponseBean(
    @JsonField("status")
    val status: Boolean= false,
    @JsonField("msg")
    val msg: String? = null,

):Serializable
