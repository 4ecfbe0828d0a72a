package oms.mmc.numerology

import java.util.Calendar
import com.nlf.calendar.Lunar as NlfLunar
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar

/**
 * Converts between solar dates and [Lunar] dates (computed by cn.6tail lunar). Lunar months count
 * from 1 and a leap month is its month plus 12.
 */
object LunarConverter {

    /** The lunar date of [calendar]'s day and hour. */
    @JvmStatic
    fun solarToLunar(calendar: Calendar): Lunar {
        val solar = Solar.fromYmdHms(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)
        )
        return toLunar(solar.lunar)
    }

    /** The lunar date of a solar day; [month] counts from 1. */
    @JvmStatic
    fun solarToLunar(year: Int, month: Int, day: Int): Lunar = toLunar(Solar.fromYmd(year, month, day).lunar)

    /** The solar day (at midnight) of a lunar date; [month] counts from 1, a leap month is month + 12. */
    @JvmStatic
    fun lunarToSolar(year: Int, month: Int, day: Int): Calendar {
        val nlfMonth = if (month > 12) -(month - 12) else month
        val solar = NlfLunar.fromYmd(year, nlfMonth, day).solar
        return Calendar.getInstance().apply {
            clear()
            set(solar.year, solar.month - 1, solar.day)
        }
    }

    /** The month that is doubled in lunar [year], 0 when the year has no leap month. */
    @JvmStatic
    fun getLeapMonth(year: Int): Int = LunarYear.fromYear(year).leapMonth

    private fun toLunar(lunar: NlfLunar): Lunar {
        val month = if (lunar.month < 0) -lunar.month + 12 else lunar.month
        val solar = lunar.solar
        return Lunar(
            lunar.year, month, lunar.day, solar.year, solar.month - 1, solar.day,
            Lunar.cyclical(lunar.yearGanIndexExact, lunar.yearZhiIndexExact),
            Lunar.cyclical(lunar.monthGanIndexExact, lunar.monthZhiIndexExact),
            Lunar.cyclical(lunar.dayGanIndexExact, lunar.dayZhiIndexExact),
            Lunar.cyclical(lunar.timeGanIndex, lunar.timeZhiIndex)
        )
    }
}
