/*
 * Converts a millisecond timestamp into a lunar description built from year text plus a year
 * suffix, month text, day text and two-hour period text, reading the fields through Calendar in
 * the default time zone.
 */
package com.velviria.bountycommunity.utils

import app.util.AppContextHolder
import oms.mmc.R
import oms.mmc.numerology.LunarConverter
import com.velviria.alg.lunar.Lunar
import java.util.Calendar

object LunarTimeFormatter {
    /**
     * 公历时间格式化为农历描述（用于生辰展示）
     */
    fun formatLunarDateTime(
        timeMillis: Long,
    ): String {
        val context = AppContextHolder.getInstance().context
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        val lunar = LunarConverter.solarToLunar(calendar)
        var hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Odd hours are bumped up before halving to a period index, e.g. 13 becomes 14 and gives
        // 7, while 23 becomes 24 and gives 12.
        if (hour % 2 != 0) {
            hour++
        }
        return String.format(
            "%s%s%s%s",
            Lunar.getLunarYearString(context, lunar) + context.getString(R.string.oms_mmc_year),
            Lunar.getLunarMonthString(context, lunar),
            Lunar.getLunarDayString(context, lunar),
            Lunar.getLunarTimeString(context, hour / 2),
        )
    }
}
