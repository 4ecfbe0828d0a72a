package dates

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** [calendar]'s minute as the chart server takes a time ("yyyyMMddHHmm", the birthdays' form). */
fun formatCalendar(calendar: Calendar): String = SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(calendar.time)
