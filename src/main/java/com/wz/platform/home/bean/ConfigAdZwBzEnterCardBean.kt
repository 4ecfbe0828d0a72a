package com.wz.platform.home.bean

import java.io.Serializable

/** 紫微/八字入口卡片：selectedIndex 为默认选中的页签（1 紫微，0 八字）。 */
data class ConfigAdZwBzEnterCardBean(
    val selectedIndex: Int
) : Serializable
