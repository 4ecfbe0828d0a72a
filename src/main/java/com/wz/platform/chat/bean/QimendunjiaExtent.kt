package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * isShowQimendunjiaPan is an Int flag defaulting to 0; time may be null.
 */
data class QimendunjiaExtent(
    @JsonField("isShowQimendunjiaPan") val isShowQimendunjiaPan: Int = 0
    , @JsonField("time") val time: String? = null

):Serializable
