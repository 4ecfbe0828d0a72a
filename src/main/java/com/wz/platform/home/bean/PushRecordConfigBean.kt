package com.wz.platform.home.bean

import java.io.Serializable

/** 推送档案上报配置：isReport 为 1 时上报当前档案。 */
class PushRecordConfigBean(
    val isReport: Int = 0
) : Serializable
