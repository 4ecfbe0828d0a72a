/*
 * Pairs one chart item's text with its color, both read by Gson from JSON keys and null when a key
 * is absent.
 */
package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class QimendunjiaValueColor constructor(
    /*排盘项*/
    @SerializedName("value")
    val value: String? = null,
    /*颜色*/
    @SerializedName("color")
    val color: String? = null,
): Serializable
