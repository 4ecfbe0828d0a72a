package com.wz.platform.tools.hour.dto

import com.google.gson.annotations.SerializedName

/** The timestamp call's answer: the moment's date, 农历, four pillars and its 时辰. */
class Data(
    val solar: Solar?,
    val lunar: Lunar?,
    @SerializedName("bazi") val baZi: BaZi?,
    val content: Content?,
    @SerializedName("time_image") val timeImage: String?
) {
    class Solar(val year: String, val month: String, val day: String)

    class Lunar(val month: String, val day: String)

    class BaZi(val year: String, val month: String, val day: String, val hour: String)

    /** [rangeIndex] counts the hours from 子 = 1. */
    class Content(
        @SerializedName("range_index") val rangeIndex: Int,
        val dizhi: String,
        val range: String,
        val suitable: String,
        val desc: String
    )
}
