/*
 * Two lists of per-cell info with optional string rows and lists, plus an optional composable
 * drawn as an extra line.
 */
package com.wz.platform.bazi.bean

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import java.io.Serializable

/**
 * extraLineContent is declared in the body, so copy, equals, hashCode and toString ignore it.
 */
data class MingShuAnalysisTableViewBean(
    val tianGanList: List<MingShuAnalysisTableViewSingleGanZhiInfo>,
    val diZhiList: List<MingShuAnalysisTableViewSingleGanZhiInfo>,

    val typedValueList: List<List<String>>?,
    val zhuXingList: List<String>? = null,
    val fuXingList: List<String>? = null,
): Serializable{
    // 额外放一个可见内容
    var extraLineContent: (@Composable ColumnScope.()->Unit)? = null
}
