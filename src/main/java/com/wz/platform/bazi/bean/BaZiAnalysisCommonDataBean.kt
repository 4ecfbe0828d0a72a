package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One entry of a 合婚 analysis section: its sub-title, its content (a text or a view), whether it is open, the pay
 * tip shown in its place when it is locked, and the line it is headed by.
 */
data class BaZiAnalysisCommonDataBean(
    val subTitle: String?,
    val contentText: Any?,
    val isUnlock: Boolean,
    val tipText: String = "",
    val currentTitle: String = ""
) : Serializable
