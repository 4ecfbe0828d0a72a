package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 职业能力 of 事业亲批: the pillars, their gods and the text.
 */
data class ShiYeQinPiNengLiBean(
    val title: String,
    val tianGanDiZhi: List<List<CommonTgdzSingleItemBean>>,
    val shiShen: List<String>,
    val content: List<String>
) : Serializable
