/*
 * One cell's data: text, colour, note lines and an optional background colour that defaults to
 * null.
 */
package com.wz.platform.bazi.bean

import java.io.Serializable

data class MingShuAnalysisTableViewSingleGanZhiInfo(
    val value: String?,
    val color: String?,
    val remark: List<String>?,
    val bgColor: String? = null,
): Serializable
