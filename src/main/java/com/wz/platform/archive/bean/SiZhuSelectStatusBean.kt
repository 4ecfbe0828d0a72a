package com.wz.platform.archive.bean

/** The archive list filter's four pillars: a stem and a branch each, "" when not picked. */
data class SiZhuSelectStatusBean(
    var yearGan: String = "",
    var yearZhi: String = "",
    var monthGan: String = "",
    var monthZhi: String = "",
    var dayGan: String = "",
    var dayZhi: String = "",
    var hourGan: String = "",
    var hourZhi: String = "",
) {
    fun isEmptyFilter() = listOf(yearGan, yearZhi, monthGan, monthZhi, dayGan, dayZhi, hourGan, hourZhi).all { it.isEmpty() }
}
