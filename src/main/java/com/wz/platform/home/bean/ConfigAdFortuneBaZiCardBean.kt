package com.wz.platform.home.bean

import com.wz.platform.bazi.bean.BaZiNewFortuneDayBean
import com.wz.platform.common.bean.AlmanacData
import java.io.Serializable

/** 八字运势卡片：档案名、当天运势与当天的黄历。 */
data class ConfigAdFortuneBaZiCardBean(
    val contactName: String,
    val todayBean: BaZiNewFortuneDayBean,
    val belneTor: AlmanacData
) : Serializable
