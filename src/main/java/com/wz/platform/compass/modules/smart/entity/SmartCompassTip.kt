package com.wz.platform.compass.modules.smart.entity

import java.io.Serializable

/**
 * 智能罗盘提示（一种提示类型）：标题与按角度分格的提示规则
 */
class SmartCompassTip(
    val title: String = "",
    val rule: SmartCompassTipRule = SmartCompassTipRule(),
) : Serializable

/** 从 start 起每 step 度一格，每格一条提示 */
class SmartCompassTipRule(
    val identifier: String = "",
    val start: Float = 0f,
    val step: Float = 0f,
    val data: List<SmartCompassTipData> = emptyList(),
) : Serializable

class SmartCompassTipData(
    val tip: String = "",
    val detail: SmartCompassTipDetail? = null,
) : Serializable

class SmartCompassTipDetail(
    val title: String = "",
    val abstract: String = "",
    val content: String = "",
) : Serializable

/**
 * 当前角度的提示：标题、提示、详情标题、摘要与内容
 */
class SmartCompassTipBean(
    var title: String,
    var tip: String,
    var detailTitle: String,
    var abstract: String,
    var content: String,
) : Serializable
