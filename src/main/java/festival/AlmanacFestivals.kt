package festival

import almanac.AlmanacCalculator
import app.util.AppContextHolder
import com.nlf.calendar.Solar
import com.wz.platform.common.bean.AlmanacData
import java.util.Calendar

/** The coming festivals (lunar and solar, cn.6tail lunar's lists) with their day's 黄历. */
object AlmanacFestivals {

    /** How far ahead a festival is looked for. */
    private const val MAX_DAYS = 366

    /** The first [count] days from [calendar]'s day on (that day included) that hold a festival. */
    @JvmStatic
    fun getFestivals(calendar: Calendar, count: Int): List<AlmanacData> {
        val day = calendar.clone() as Calendar
        val result = ArrayList<AlmanacData>()
        for (i in 0 until MAX_DAYS) {
            if (result.size >= count) break
            val solar = Solar.fromCalendar(day)
            if (solar.festivals.isNotEmpty() || solar.lunar.festivals.isNotEmpty()) {
                result.add(AlmanacCalculator.getAlmanacData(AppContextHolder.getInstance().context, day, false))
            }
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return result
    }
}
