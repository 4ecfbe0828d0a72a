package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** [timestamp] (ms) in [pattern], e.g. yyyy-MM-dd. */
    fun format(timestamp: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
}
