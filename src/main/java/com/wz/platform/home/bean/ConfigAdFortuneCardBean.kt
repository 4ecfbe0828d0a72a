package com.wz.platform.home.bean

import com.wz.platform.bazi.bean.BaZiNewFortuneDayBean
import com.wz.platform.home.util.configad.FortuneScoreGuideData
import java.io.Serializable

/** 今日运势卡片：当天运势、档案的名字与性别、分数引导；isInFortunePage 为运势页里的完整卡片。 */
data class ConfigAdFortuneCardBean(
    val todayFortuneBean: BaZiNewFortuneDayBean,
    val archiveName: String,
    val archiveGender: String,
    val guideNextBean: FortuneScoreGuideData?,
    val isInFortunePage: Boolean
) : Serializable
