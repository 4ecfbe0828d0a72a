package oms.mmc.fortunetelling.independent.elrevan.format;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

/** A lunar month's span as the 流月 entry shows it: "农历X月 (M.d-M.d)", its first and last solar days. */
public final class LunarTextFormatter {
    private LunarTextFormatter() {
    }

    public static String format(oms.mmc.numerology.Lunar lunar) {
        Lunar day = Lunar.fromYmd(lunar.getLunarYear(), lunar.getLunarMonth() > 12 ? -(lunar.getLunarMonth() - 12) : lunar.getLunarMonth(), 1);
        LunarMonth month = LunarMonth.fromYm(day.getYear(), day.getMonth());
        Solar first = day.getSolar();
        Solar last = first.next(month.getDayCount() - 1);
        return "农历" + day.getMonthInChinese() + "月 (" + first.getMonth() + "." + first.getDay() + "-" + last.getMonth() + "." + last.getDay() + ")";
    }
}
