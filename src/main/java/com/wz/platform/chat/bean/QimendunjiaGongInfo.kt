package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Every property is nullable with a default, so readers must null-check. gua_zh is mutable, yet
 * still counts in equals and hashCode.
 */
data class QimendunjiaGongInfo(
    @c_2("jiuGong") val jiuGong: String? = null,
    @c_2("shenPan") val shenPan: String? = null,
    @c_2("jiuXing") val jiuXing: QimendunjiaValueColor? = null,
    @c_2("baMen") val baMen: QimendunjiaValueColor? = null,
    @c_2("tianPan") val tianPan: List<QimendunjiaStem>? = null,
    @c_2("diPan") val diPan: List<QimendunjiaStem>? = null,
    @c_2("maXing") val maXing: String? = null,
    @c_2("yinGan") val yinGan: String? = null,
    @c_2("jieShi") val jieShi: List<QimendunjiaJieShi>? = null,
    var gua_zh: String? = null,
) : Serializable
