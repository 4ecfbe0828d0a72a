package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A birth's date as the 解疑 screens show it: the day, and the hour when it is known. */
object DateFormatter {
    @JvmStatic
    fun formatBirthday(date: Date, exactHour: Boolean): String =
        SimpleDateFormat(if (exactHour) "yyyy年MM月dd日 HH时" else "yyyy年MM月dd日", Locale.CHINA).format(date)

    /** [birthday]: seconds since 1970 (as the 解疑 server and the host give it); other text is shown as it is. */
    @JvmStatic
    fun formatBirthday(birthday: String, exactHour: Boolean): String =
        birthday.toLongOrNull()?.let { formatBirthday(Date(it * 1000), exactHour) } ?: birthday
}
