package com.velviria.alg.belnetor.core

import almanac.AlmanacCalculator
import app.util.AppContextHolder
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
    }
}
