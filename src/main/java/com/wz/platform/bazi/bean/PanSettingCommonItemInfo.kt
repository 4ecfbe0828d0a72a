package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One row of the chart settings: its place ([sort]), which row it is ([flag], a PaiPanLineInfoEnum
 * flag), whether it shows, whether it is drawn inside the chart and whether the user may move it.
 */
data class PanSettingCommonItemInfo(
    var sort: Int,
    val flag: String,
    var isShow: Boolean = true,
    val isInPan: Boolean = true,
    val isCanSort: Boolean = true
) : Serializable
