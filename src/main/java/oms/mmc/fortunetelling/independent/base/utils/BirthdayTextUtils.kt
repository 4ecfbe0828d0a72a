package oms.mmc.fortunetelling.independent.base.utils

import android.content.Context
import lunar.LunarCalendarHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A person's birthday (yyyyMMddHHmmss, as the pay pages hand it) told as text: the solar date, and the lunar date. */
object BirthdayTextUtils {
    private fun calendarOf(birthday: String?): Calendar? {
        val digits = birthday?.filter { it.isDigit() }?.padEnd(14, '0') ?: return null
        val date = runCatching { SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(digits.take(14)) }.getOrNull() ?: return null
        return Calendar.getInstance().apply { time = date }
    }

    /** 公历 1990年7月21日 9时 (without the hour when it is not known, [defaultHour]). */
    @JvmStatic
    fun getBirthdayText(context: Context?, birthday: String?, defaultHour: Boolean): String {
        val calendar = calendarOf(birthday) ?: return ""
        return "公历 " + LunarCalendarHelper.getSolarDateString(context ?: return "", calendar, defaultHour)
    }

    /** 农历 庚午年六月初一 巳时 (without the hour when it is not known, [defaultHour]). */
    @JvmStatic
    fun getBirthdayDetailText(context: Context, birthday: String?, defaultHour: Boolean): String {
        val calendar = calendarOf(birthday) ?: return ""
        return "农历 " + LunarCalendarHelper.getLunarDateString(context, calendar, defaultHour)
    }
}
