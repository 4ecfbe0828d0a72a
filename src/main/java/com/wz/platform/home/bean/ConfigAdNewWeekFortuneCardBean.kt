package com.wz.platform.home.bean

import com.wz.platform.bazi.bean.BaZiWeekFortuneInfoBean
import java.io.Serializable
import java.util.Calendar

/** 周运势卡片：本周运势与日期。 */
data class ConfigAdNewWeekFortuneCardBean(
    val weekInfo: BaZiWeekFortuneInfoBean,
    val calendar: Calendar
) : Serializable
