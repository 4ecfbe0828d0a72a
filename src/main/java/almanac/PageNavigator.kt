package almanac

import app.util.AppContextHolder
import com.nlf.calendar.Solar
import com.nlf.calendar.Foto
import com.nlf.calendar.Tao
import com.wz.platform.common.bean.AlmanacData
import java.util.Calendar

/**
 * The days of a kind within [days] days from a date on (that day included), each with its 黄历
 * (AlmanacCalculator); a day's festivalList holds the festivals of that kind.
 */
object PageNavigator {

    /** 初一 and 十五. */
    @JvmStatic
    fun getChuYiShiWuList(calendar: Calendar, days: Int) = collect(calendar, days) { solar ->
        if (solar.lunar.day == 1 || solar.lunar.day == 15) emptyList<String>() else null
    }

    /** 佛教 and 道教 festivals. */
    @JvmStatic
    fun getFoDaoList(calendar: Calendar, days: Int) = collect(calendar, days) { solar ->
        val names = Foto.fromLunar(solar.lunar).festivals.map { it.name } +
                Tao.fromLunar(solar.lunar).festivals.map { it.name }
        names.distinct().ifEmpty { null }
    }

    /** The twenty-four solar terms. */
    @JvmStatic
    fun getJieQiList(calendar: Calendar, days: Int) = collect(calendar, days) { solar ->
        if (solar.lunar.jieQi.isNotEmpty()) emptyList<String>() else null
    }

    /** Traditional festivals: the lunar ones and the solar ones. */
    @JvmStatic
    fun getTraditionalList(calendar: Calendar, days: Int) = collect(calendar, days) { solar ->
        (solar.lunar.festivals + solar.festivals).ifEmpty { null }
    }

    /** 十斋日. */
    @JvmStatic
    fun getZhaiRiList(calendar: Calendar, days: Int) = collect(calendar, days) { solar ->
        if (Foto.fromLunar(solar.lunar).isDayZhaiTen) emptyList<String>() else null
    }

    /** [festivals] gives a day's festivals of the kind, or null when the day is not of it. */
    private fun collect(calendar: Calendar, days: Int, festivals: (Solar) -> List<String>?): List<AlmanacData> {
        val day = calendar.clone() as Calendar
        val result = ArrayList<AlmanacData>()
        repeat(days) {
            val names = festivals(Solar.fromCalendar(day))
            if (names != null) {
                val data = AlmanacCalculator.getAlmanacData(AppContextHolder.getInstance().context, day, false)
                if (names.isNotEmpty()) {
                    data.festivalList.clear()
                    data.festivalList.addAll(names)
                }
                result.add(data)
            }
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return result
    }
}
