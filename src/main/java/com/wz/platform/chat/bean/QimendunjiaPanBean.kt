/*
 * Gson model for a whole parsed JSON response, with top-level text fields and string lists plus
 * qiMenGongWeiInfoList, whose QimendunjiaGongInfo entries each nest stem lists and text groups.
 */
package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are nullable, so a key missing from the JSON gives null rather than an empty list;
 * kongWangMake is a list of integer lists, separate from the kongWang strings.
 */
data class QimendunjiaPanBean(
    @SerializedName("solarText") val solarText: String? = null,
    @SerializedName("lunarText") val lunarText: String? = null,
    @SerializedName("sunTimeText") val sunTimeText: String? = null,
    @SerializedName("juShu") val juShu: String? = null,
    @SerializedName("siZhi") val siZhi: List<String>? = null,
    @SerializedName("kongWang") val kongWang: List<String>? = null,
    @SerializedName("kongWangMake") val kongWangMake: List<List<Int>>? = null,
    @SerializedName("preJieQi") val preJieQi: String? = null,
    @SerializedName("nextJieQi") val nextJieQi: String? = null,
    @SerializedName("zhiFu") val zhiFu: String? = null,
    @SerializedName("zhiShi") val zhiShi: String? = null,
    @SerializedName("qiMenGongWeiInfoList") val qiMenGongWeiInfoList: List<QimendunjiaGongInfo>? = null,
) : Serializable
