package oms.mmc.fu.utils.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A wish birthday as stored ("yyyy-MM-dd HH:mm"). */
private const val PATTERN = "yyyy-MM-dd HH:mm"

object DateUtils {
    /** The time that [text] names, or 0 when it is no such date. */
    @JvmStatic
    fun toMillis(text: String): Long =
        runCatching { SimpleDateFormat(PATTERN, Locale.getDefault()).parse(text)?.time }.getOrNull() ?: 0L
}

object CalendarExt {
    @JvmStatic
    fun format(calendar: Calendar): String = SimpleDateFormat(PATTERN, Locale.getDefault()).format(calendar.time)
}
