package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The fortune server's answer for a person and a day: that day and its week.
 */
data class BaZiNewFortuneDataBean(
    val today: BaZiNewFortuneDayBean,
    val week: BaZiWeekFortuneInfoBean
) : Serializable
