package com.wz.platform.compass.bean

import java.io.Serializable

/** The almanac server's twelve hours of a day: 吉/凶 per hour and the index of the current one. */
data class HourJiXiongDto(val data: Data?) : Serializable {
    data class Data(val timeYiJi: TimeYiJi?) : Serializable

    data class TimeYiJi(
        val currentHourIndex: Int = 0,
        val shiChenYiJiList: List<ShiChen>?,
    ) : Serializable

    /** One hour: its stem and branch (e.g. 甲子) and 吉 or 凶. */
    data class ShiChen(val currentHour: String?, val shiChenYj: String?) : Serializable
}
