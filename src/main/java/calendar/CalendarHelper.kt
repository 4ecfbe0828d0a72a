package calendar

import com.nlf.calendar.Solar
import com.wz.platform.archive.R
import java.util.Calendar

object CalendarHelper {
    private val shengXiaoIcons = intArrayOf(
        R.drawable.archive_shengxiao_0, R.drawable.archive_shengxiao_1, R.drawable.archive_shengxiao_2,
        R.drawable.archive_shengxiao_3, R.drawable.archive_shengxiao_4, R.drawable.archive_shengxiao_5,
        R.drawable.archive_shengxiao_6, R.drawable.archive_shengxiao_7, R.drawable.archive_shengxiao_8,
        R.drawable.archive_shengxiao_9, R.drawable.archive_shengxiao_10, R.drawable.archive_shengxiao_11,
    )

    /** The icon of the birth's zodiac animal (鼠 first), by the lunar year that the birth falls in. */
    fun shengXiaoRes(birthday: Long): Int =
        shengXiaoIcons[Solar.fromCalendar(Calendar.getInstance().apply { timeInMillis = birthday }).lunar.yearZhiIndex]
}
