package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 桃花 of 姻缘亲批: the pillars, their 神煞 rows and the texts.
 */
data class YinYuanQinPiTaoHuaBean(
    val title: String,
    val content: List<CommonTitleAndDecListBean>?,
    val tianGanDiZhi: List<List<CommonTgdzSingleItemBean>>?,
    val shenSha: List<List<String>>?
) : Serializable
