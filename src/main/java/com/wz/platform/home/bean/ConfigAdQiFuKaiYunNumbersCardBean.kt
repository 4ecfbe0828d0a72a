package com.wz.platform.home.bean

import java.io.Serializable

/** 今日祈福开运人数卡片。 */
data class ConfigAdQiFuKaiYunNumbersCardBean(
    val todayCount: Int
) : Serializable
