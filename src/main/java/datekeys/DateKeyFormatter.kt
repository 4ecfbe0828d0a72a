package datekeys

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A day as the yyyyMMdd key that the analysis server's `yunshi_time` takes. */
object DateKeyFormatter {
    fun format(calendar: Calendar): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.time)
}
