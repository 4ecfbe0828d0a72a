package com.wz.platform.home.bean

import com.wz.platform.common.bean.AlmanacData
import java.io.Serializable
import java.util.Calendar

/** 黄历卡片：calendar 当天，belneTor 当天的黄历。 */
data class ConfigAdBelneTorCardBean(
    val calendar: Calendar,
    val belneTor: AlmanacData
) : Serializable
