package oms.mmc.numerology

import com.nlf.calendar.Solar

/** Solar to lunar dates (cn.6tail lunar). */
object LunarCalendar {

    /** A lunar date; [lunarMonth] is 1..12, a leap month counted as its month. */
    class LunarDate(val lunarYear: Int, val lunarMonth: Int, val lunarDay: Int, val isLeapMonth: Boolean)

    @JvmStatic
    fun solarToLunar(year: Int, month: Int, day: Int): LunarDate {
        val lunar = Solar.fromYmd(year, month, day).lunar
        return LunarDate(lunar.year, Math.abs(lunar.month), lunar.day, lunar.month < 0)
    }
}
