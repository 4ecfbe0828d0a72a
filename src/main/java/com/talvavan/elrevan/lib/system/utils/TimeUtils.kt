package com.talvavan.elrevan.lib.system.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtils {

    /** A server time (yyyy-MM-dd HH:mm:ss) in milliseconds; 0 when there is none or it does not parse. */
    @JvmStatic
    fun getTimeMillis(time: String?): Long =
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time!!)!!.time }.getOrDefault(0L)

    /** A day as the chart server's 运势 calls take it (yunshi_time, yyyyMMdd). */
    @JvmStatic
    fun formatDate(calendar: Calendar): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.time)
}
