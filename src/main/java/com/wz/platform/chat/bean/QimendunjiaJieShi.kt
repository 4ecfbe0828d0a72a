/*
 * Holds one titled group of text lines, parsed by Gson into QimendunjiaGongInfo.jieShi.
 */
package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QimendunjiaJieShi(
    @SerializedName("title") val title: String? = null,
    @SerializedName("dec") val dec: List<String>? = null,
) : Serializable
