/*
 * Maps two JSON fields; isShowQimendunjiaPan is an Int defaulting to 0, and time may be null.
 */
package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class QimendunjiaExtent(
    @SerializedName("isShowQimendunjiaPan") val isShowQimendunjiaPan: Int = 0
    , @SerializedName("time") val time: String? = null

):Serializable
