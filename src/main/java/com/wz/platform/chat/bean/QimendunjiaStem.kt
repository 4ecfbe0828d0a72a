/*
 * Pairs a nullable string value with a make flag that defaults to false when absent.
 */
package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QimendunjiaStem(
    @SerializedName("value") val value: String? = null,
    @SerializedName("make") val make: Boolean = false,
) : Serializable
