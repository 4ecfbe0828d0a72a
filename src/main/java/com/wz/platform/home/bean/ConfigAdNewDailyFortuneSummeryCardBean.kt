package com.wz.platform.home.bean

import com.wz.platform.bazi.bean.BaZiNewFortuneDayBean
import java.io.Serializable
import java.util.Calendar

/** 每日运势汇总卡片：当天运势与日期。 */
data class ConfigAdNewDailyFortuneSummeryCardBean(
    val todayBean: BaZiNewFortuneDayBean,
    val calendar: Calendar
) : Serializable
