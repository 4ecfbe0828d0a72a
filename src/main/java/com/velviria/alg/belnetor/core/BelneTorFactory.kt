package com.velviria.alg.belnetor.core

import almanac.AlmanacCalculator
import app.util.AppContextHolder
import com.nlf.calendar.Solar
import com.wz.platform.common.bean.AlmanacData
import java.io.InputStream
import java.util.Calendar

/**
 * The almanac (黄历) of a day. The vendor's almanac read its tables through [loader] from the asset
 * data_hl.dt, which the tree does not hold; the day is computed by cn.6tail lunar (AlmanacCalculator)
 * instead, so the tables are not read.
 */
class BelneTorFactory private constructor(val dataPath: String, val loader: (String) -> InputStream?) {

    /** Days whose 宜/忌 is one word instead of a list. */
    enum class YIJI { SUIPO, BUYI, SHANGSHUO, WUYONG }

    /** The day of [calendar]; [type] [TYPE_FULL] adds its twelve hours. */
    fun getBelneTor(calendar: Calendar, type: Int): AlmanacData =
        AlmanacCalculator.getAlmanacData(AppContextHolder.getInstance().context, calendar, type == TYPE_FULL)

    companion object {
        const val TYPE_DAY = 0
        const val TYPE_FULL = 1

        @Volatile
        private var instance: BelneTorFactory? = null

        @JvmStatic
        fun getInstance(dataPath: String, loader: (String) -> InputStream?): BelneTorFactory =
            instance ?: synchronized(this) { instance ?: BelneTorFactory(dataPath, loader).also { instance = it } }

        @JvmStatic
        fun getDefaultType(): Int = TYPE_FULL

        /** The 后天八卦 clockwise from the south: the direction indexes of the tables below (0 离 south .. 4 坎 north .. 7 巽). */
        private const val GUA = "离坤兑乾坎艮震巽"

        /** By the day's stem (0 甲 .. 9 癸), as cn.6tail lunar gives them: the directions of 喜神, 福神, 财神, 阳贵神, 阴贵神. */
        val directionsByStem: Array<IntArray> = Array(10) { stem ->
            // 2024-01-01 is a 甲子 day: the days after it have the next stems.
            val day = Solar.fromYmd(2024, 1, 1).next(stem).lunar
            listOf(day.dayPositionXi, day.dayPositionFu, day.dayPositionCai, day.dayPositionYangGui, day.dayPositionYinGui)
                .map { GUA.indexOf(it) }.toIntArray()
        }

        /** By the day's place in the sixty-cycle (0 甲子 .. 59 癸亥): the 生门, which the almanac gives as the day's 福神. */
        val directionsByCyclicalDay = IntArray(60) { directionsByStem[it % 10][1] }
    }
}
