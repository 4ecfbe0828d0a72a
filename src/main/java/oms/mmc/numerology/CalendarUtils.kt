package oms.mmc.numerology

import java.util.Calendar

object CalendarUtils {
    /** Midnight of the given day; [month] counts from 0 as in [Calendar]. */
    @JvmStatic
    fun getCalendar(year: Int, month: Int, day: Int): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month, day)
    }
}
