package oms.mmc.fortunetelling.independent.elrevan.util

import android.content.Context
import java.util.Calendar
import lunar.LunarCalendarHelper
import oms.mmc.numerology.Lunar

/**
 * A person's 运程 for one day, read off the ZiWei chart's palaces. The 命宫's branch comes from the lunar birth: from
 * 寅 forward by the birth month, then back by the birth hour's branch; the 夫妻, 官禄 (事业), 财帛 and 疾厄 (健康)
 * palaces follow it backwards (2, 8, 4 and 5 places). Each palace's index for the day is how the day's branch meets
 * the palace's branch: the same branch 90, 三合 80, 六合 75, 六冲 40, else 60; the overall index is their mean.
 */
class YunChengCalculator private constructor(val mingGong: MingGong, private val dayZhi: Int) {

    /** The 命宫: its earthly branch (0 子 .. 11 亥). */
    class MingGong(val zhiIndex: Int)

    private fun palace(offset: Int) = Math.floorMod(mingGong.zhiIndex - offset, 12)

    private fun index(palaceZhi: Int): Int {
        val distance = Math.floorMod(dayZhi - palaceZhi, 12)
        return when {
            distance == 0 -> 90
            distance == 4 || distance == 8 -> 80
            (dayZhi + palaceZhi) % 12 == 1 -> 75
            distance == 6 -> 40
            else -> 60
        }
    }

    fun getFuQiYunShi() = index(palace(2))

    fun getShiYueYunShi() = index(palace(8))

    fun getCaiXingYunShi() = index(palace(4))

    fun getJianKangYunShi() = index(palace(5))

    fun getZongHeYunShi() = (getFuQiYunShi() + getShiYueYunShi() + getCaiXingYunShi() + getJianKangYunShi()) / 4

    companion object {
        /** The 运程 of the person born at [lunar] on [date]; null without a birth. */
        @JvmStatic
        fun create(context: Context?, gender: Int, lunar: Lunar?, date: Calendar): YunChengCalculator? {
            lunar ?: return null
            val month = Math.abs(lunar.lunarMonth)
            val mingGong = Math.floorMod(2 + (month - 1) - lunar.lunarTime, 12)
            return YunChengCalculator(MingGong(mingGong), Lunar.getDiZhiIndex(LunarCalendarHelper.toLunar(date).cyclicalDay))
        }
    }
}
