package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One part of 命格亲批: the pillars it reads, the text, and its remark, strengths and weaknesses, liked and shunned elements where it has them.
 */
data class MingGeQinPiPartBean(
    val title: String,
    val tianGanDiZhi: List<List<CommonTgdzSingleItemBean>>,
    val content: List<String>,
    val remark: String? = null,
    val youDian: String? = null,
    val queDian: String? = null,
    val xiYongShen: String? = null,
    val jiShen: String? = null
) : Serializable
