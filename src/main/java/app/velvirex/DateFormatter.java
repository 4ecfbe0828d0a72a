/*
 * Two formatting helpers for calendar values. One builds a yyyyMMddHHmm key from separate fields.
 * The other renders epoch millis as year, month, day and hour numbers, each followed by a unit
 * string from resources.
 */
package app.velvirex;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import oms.mmc.R;

public class DateFormatter {

    public static String formatDateTimeKey(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // The month is zero-based as Calendar expects, so month 0 prints as 01. Seconds and
        // milliseconds keep the current time's values but are not printed, and formatting uses the
        // default locale and time zone.
        calendar.set(year, month, day, hour, minute);
        return new SimpleDateFormat("yyyyMMddHHmm").format(calendar.getTime());
    }

    public static String formatDateWithUnits(Context context, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // The month is printed one-based below.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String yearUnit = context.getString(R.string.oms_mmc_year);
        String monthUnit = context.getString(R.string.oms_mmc_month);
        String dayUnit = context.getString(R.string.oms_mmc_day);
        String hourUnit = context.getString(R.string.oms_mmc_hour);
        // The unit strings are joined into the format pattern, so each %d is followed by its unit.
        StringBuilder builder = new StringBuilder("%d");
        builder.append(yearUnit);
        builder.append("%d");
        builder.append(monthUnit);
        builder.append("%d");
        builder.append(dayUnit);
        builder.append("%d");
        builder.append(hourUnit);
        String format = builder.toString();
        Object[] objectArray = new Object[4];
        objectArray[0] = year;
        // For example, a MONTH field of 2 prints as 3.
        objectArray[1] = month + 1;
        objectArray[2] = day;
        objectArray[3] = hour;
        return String.format(format, objectArray);
    }
}
