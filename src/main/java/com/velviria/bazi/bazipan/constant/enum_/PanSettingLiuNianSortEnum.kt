/*
 * Defines the two liu nian orderings, each with a stored number and a text flag.
 */
package com.velviria.bazi.bazipan.constant.enum_

/**
 * 流年排序：月 年/大运 年
 */
enum class PanSettingLiuNianSortEnum(val value: Int, val flag: String) {
    MONTH_YEAR_DAYUN(1, "monthYearDayun"),
    DAYUN_YEAR_MONTH(2, "dayunYearMonth")
}
