package oms.mmc.util;

import android.content.Context;

import com.nlf.calendar.util.LunarUtil;

/** The date texts of the pickers: a solar day as 年月日, a lunar day in its Chinese names. */
public final class DateTextUtils {
    private DateTextUtils() {
    }

    /** [month] counts from 1. */
    public static String getSolarDateText(Context context, int year, int month, int day) {
        return year + "年" + month + "月" + day + "日";
    }

    /** [month] counts from 1; a leap month is named 闰. */
    public static String getLunarDateText(Context context, int year, int month, int day, boolean isLeap) {
        return year + "年" + (isLeap ? "闰" : "") + LunarUtil.MONTH[month] + "月" + LunarUtil.DAY[day];
    }
}
