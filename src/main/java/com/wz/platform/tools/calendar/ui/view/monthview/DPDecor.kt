package com.wz.platform.tools.calendar.ui.view.monthview

import calendarmodel.CalendarDay

/** What the month grid marks on a day: a corner tag (休/班) and the text under the number, else the 农历 day. */
open class DPDecor {
    open fun tag(day: CalendarDay): String? = null

    open fun label(day: CalendarDay): String? = null
}
