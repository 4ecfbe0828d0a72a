package com.wz.platform.base.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates as text, and day comparisons. */
object DateExt {

    @JvmStatic
    fun formatDate(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(timeMillis)

    @JvmStatic
    fun formatToString(calendar: Calendar, pattern: String): String = formatDate(calendar.timeInMillis, pattern)

    @JvmStatic
    fun isSameDay(a: Long, b: Long): Boolean = com.wz.platform.base.ext.isSameDay(a, b)
}

/** Whether both instants fall on the same calendar day (device time zone). */
fun isSameDay(a: Long, b: Long): Boolean {
    return Calendar.getInstance().apply { timeInMillis = a }.isSameDay(Calendar.getInstance().apply { timeInMillis = b })
}

fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

fun Long.isSameDayMillis(other: Long): Boolean = isSameDay(this, other)

fun Calendar.toDateString(pattern: String): String = DateExt.formatToString(this, pattern)

/** The day's place in a week that starts on Monday: Monday 0 ... Sunday 6. */
fun Calendar.weekDayIndex(): Int = (get(Calendar.DAY_OF_WEEK) + 5) % 7
