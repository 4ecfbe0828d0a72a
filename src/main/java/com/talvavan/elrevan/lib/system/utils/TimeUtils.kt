package com.talvavan.elrevan.lib.system.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtils {

    /** A server time (yyyy-MM-dd HH:mm:ss) in milliseconds; 0 when there is none or it does not parse. */
    @JvmStatic
    fun getTimeMillis(time: String?): Long =
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time!!)!!.time }.getOrDefault(0L)

    /** A day as the chart server takes it (yyyyMMdd). */
    @JvmStatic
    fun formatDate(calendar: Calendar): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.time)

    /** The same for a day given by year, month (1-12) and day. */
    @JvmStatic
    fun formatDate(year: Int, month: Int, day: Int): String = String.format(Locale.CHINA, "%04d%02d%02d", year, month, day)
}
