/*
 * Models one element of the qiMenGongWeiInfoList array that Gson maps from JSON, nesting
 * QimendunjiaStem lists and QimendunjiaJieShi groups.
 */
package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so keys missing from the JSON stay null; gua_zh has no
 * SerializedName, so Gson matches it by its own name, and as a var it can be set after parsing.
 */
data class QimendunjiaGongInfo(
    @SerializedName("jiuGong") val jiuGong: String? = null,
    @SerializedName("shenPan") val shenPan: String? = null,
    @SerializedName("jiuXing") val jiuXing: QimendunjiaValueColor? = null,
    @SerializedName("baMen") val baMen: QimendunjiaValueColor? = null,
    @SerializedName("tianPan") val tianPan: List<QimendunjiaStem>? = null,
    @SerializedName("diPan") val diPan: List<QimendunjiaStem>? = null,
    @SerializedName("maXing") val maXing: String? = null,
    @SerializedName("yinGan") val yinGan: String? = null,
    @SerializedName("jieShi") val jieShi: List<QimendunjiaJieShi>? = null,
    var gua_zh: String? = null,
) : Serializable
