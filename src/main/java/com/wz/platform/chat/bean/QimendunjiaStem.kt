package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Unlike value, make is non-null and defaults to false.
 */
data class QimendunjiaStem(
    @c_2("value") val value: String? = null,
    @c_2("make") val make: Boolean = false,
) : Serializable
