package oms.mmc.fortunetelling.independent.elrevan.util;

import java.util.Calendar;

/** The 流月 chart's months. */
public class DateUtil {

    /**
     * A month's calendar: [offset] 0 is now; 2 is a copy of [base]; any other offset is [base] moved by that many
     * months (1 the next, -1 the one before).
     */
    public static Calendar getMonthCalendar(int offset, Calendar base) {
        Calendar calendar = Calendar.getInstance();
        if (offset == 0 || base == null) {
            return calendar;
        }
        calendar.setTimeInMillis(base.getTimeInMillis());
        if (offset != 2) {
            calendar.add(Calendar.MONTH, offset);
        }
        return calendar;
    }
}
