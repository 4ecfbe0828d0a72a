package lunar

import android.content.Context
import com.nlf.calendar.Solar
import oms.mmc.numerology.Lunar
import oms.mmc.numerology.LunarConverter
import java.util.Calendar

/** A birth moment as the old ZiWei screens show and chart it: the lunar date, the solar date, by cn.6tail lunar. */
object LunarCalendarHelper {
    @JvmStatic
    fun toLunar(calendar: Calendar): Lunar = LunarConverter.solarToLunar(calendar)

    /** 1990年腊月十九 辰时; without the hour when it is not known. */
    @JvmStatic
    fun getLunarDateString(context: Context, calendar: Calendar, withoutHour: Boolean): String {
        val lunar = solar(calendar).lunar
        val date = "${lunar.yearInChinese}年${lunar.monthInChinese}月${lunar.dayInChinese}"
        return if (withoutHour) date else "$date ${lunar.timeZhi}时"
    }

    /** 1990年1月15日 8时; without the hour when it is not known. */
    @JvmStatic
    fun getSolarDateString(context: Context, calendar: Calendar, withoutHour: Boolean): String {
        val date = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月${calendar.get(Calendar.DAY_OF_MONTH)}日"
        return if (withoutHour) date else "$date ${calendar.get(Calendar.HOUR_OF_DAY)}时"
    }

    private fun solar(calendar: Calendar) = Solar.fromYmdHms(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0)
}
