package calendarmodel

import java.util.Calendar

/** A day of a month grid; [month] counts from 0 as Calendar's does. */
class CalendarDay(val year: Int, val month: Int, val day: Int) {
    val calendar: Calendar
        get() = Calendar.getInstance().apply { clear(); set(year, month, day) }
}
