package com.wz.platform.tools.calendar.util

import android.content.Context
import com.nlf.calendar.util.HolidayUtil
import java.util.Calendar

/** The statutory holidays and their make-up work days (cn.6tail lunar's table), by day "yyyy-MM-dd". */
object HolidayApiManager {
    private val holidays = HashMap<String, Boolean>()

    /** Loads [year]'s days ("" or not a number: this year's and the next). */
    fun fetchHolidays(context: Context, year: String) {
        val years = year.toIntOrNull()?.let { listOf(it) }
            ?: Calendar.getInstance().get(Calendar.YEAR).let { listOf(it, it + 1) }
        years.forEach { y -> HolidayUtil.getHolidays(y).forEach { holidays[it.day] = it.isWork } }
    }

    /** "休" for a holiday, "班" for a make-up work day, else null. */
    fun getTag(year: Int, month: Int, day: Int): String? =
        holidays["%04d-%02d-%02d".format(year, month, day)]?.let { if (it) "班" else "休" }
}
