package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Both fields default to null, so an empty instance is valid.
 */
data class QimendunjiaJieShi(
    @c_2("title") val title: String? = null,
    @c_2("dec") val dec: List<String>? = null,
) : Serializable
