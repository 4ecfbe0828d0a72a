package oms.mmc.numerology

import android.content.Context
import com.nlf.calendar.Solar
import java.util.Calendar

/** A birth time for display: the solar date and hour, and its lunar date (cn.6tail lunar). */
object NumerologyUtils {
    @JvmStatic
    fun formatCalendar(context: Context, calendar: Calendar): String {
        val solar = Solar.fromCalendar(calendar)
        return "${solar.year}年${solar.month}月${solar.day}日 ${solar.hour}时（农历${solar.lunar.monthInChinese}月${solar.lunar.dayInChinese}）"
    }
}

/** The four pillars (年 月 日 时) of a birth time (cn.6tail lunar). */
object GanzhiUtils {
    @JvmStatic
    fun getGanzhiStr(context: Context, calendar: Calendar): String {
        val lunar = Solar.fromCalendar(calendar).lunar
        return "${lunar.yearInGanZhi}年 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日 ${lunar.timeInGanZhi}时"
    }
}
