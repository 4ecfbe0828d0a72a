package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * All fields default to null, allowing no-argument construction. Java serialization succeeds only
 * if every nested element type, such as QimendunjiaGongInfo, is Serializable.
 */
data class QimendunjiaPanBean(
    @c_2("solarText") val solarText: String? = null,
    @c_2("lunarText") val lunarText: String? = null,
    @c_2("sunTimeText") val sunTimeText: String? = null,
    @c_2("juShu") val juShu: String? = null,
    @c_2("siZhi") val siZhi: List<String>? = null,
    @c_2("kongWang") val kongWang: List<String>? = null,
    @c_2("kongWangMake") val kongWangMake: List<List<Int>>? = null,
    @c_2("preJieQi") val preJieQi: String? = null,
    @c_2("nextJieQi") val nextJieQi: String? = null,
    @c_2("zhiFu") val zhiFu: String? = null,
    @c_2("zhiShi") val zhiShi: String? = null,
    @c_2("qiMenGongWeiInfoList") val qiMenGongWeiInfoList: List<QimendunjiaGongInfo>? = null,
) : Serializable
