package com.wz.platform.home.bean

import com.wz.platform.common.bean.AlmanacData
import java.io.Serializable
import java.util.Calendar

/** 十二时辰卡片：calendar 当天，belneTor 当天的黄历。 */
data class ConfigAdHoursCardBean(
    val calendar: Calendar,
    val belneTor: AlmanacData
) : Serializable
