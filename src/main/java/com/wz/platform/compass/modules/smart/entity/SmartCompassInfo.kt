package com.wz.platform.compass.modules.smart.entity

import java.io.Serializable

/**
 * 智能罗盘的一项方位信息规则：按角度取文字
 * rule 为 "step"（从 start 起每 step 度一格，取 items）、"range"（按 range 的分界取 range_items）或 "step_and_range"
 */
class SmartCompassInfo(
    val identifier: String = "",
    val title: String = "",
    val rule: String = "",
    val start: Float = 0f,
    val step: Float = 0f,
    val items: List<String> = emptyList(),
    val range: List<Float> = emptyList(),
    val range_items: List<String> = emptyList(),
) : Serializable

/**
 * 方位信息的一行：标题、坐向所在（itemPos）、朝向所在（itemLoc），未解锁时显示解锁按钮
 */
class SmartCompassInfoBean(
    var title: String,
    var itemPos: String,
    var itemLoc: String,
    var showUnlockBtn: Boolean,
) : Serializable
