/*
 * Carries the result of a delete request; status is false unless set.
 */
package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DeleteMessageResponseBean(
    @SerializedName("status")
    val status: Boolean= false,
    @SerializedName("msg")
    val msg: String? = null,

):Serializable
