package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both fields default to null, so Kotlin also generates a no-argument constructor.
 */
data class QimendunjiaValueColor constructor(
    /*排盘项*/
    @JsonField("value")
    val value: String? = null,
    /*颜色*/
    @JsonField("color")
    val color: String? = null,
): Serializable
