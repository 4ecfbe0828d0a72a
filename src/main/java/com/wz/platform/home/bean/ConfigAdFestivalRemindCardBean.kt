package com.wz.platform.home.bean

import com.wz.platform.common.bean.AlmanacData
import java.io.Serializable
import java.util.Calendar

/**
 * 节日提醒卡片数据Bean
 */
data class ConfigAdFestivalRemindCardBean(
    val calendar: Calendar,
    // 万年历数据
    val data: List<AlmanacData>
) : Serializable
