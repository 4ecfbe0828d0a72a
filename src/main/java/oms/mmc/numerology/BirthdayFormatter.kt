package oms.mmc.numerology

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A birthday as shown beside a name: the solar date, with the hour when it is known. */
object BirthdayFormatter {
    fun formatBirthday(context: Context, calendar: Calendar, hasHour: Boolean): String =
        SimpleDateFormat(if (hasHour) "yyyy年M月d日 HH时" else "yyyy年M月d日", Locale.CHINA).format(calendar.time)
}
