package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 五行旺弱 of 命格亲批: the text, each element's state (qingKuang), remarks, strengths and weaknesses.
 */
data class MingGeQinPiWangRuoBean(
    val title: String,
    val tianGanDiZhi: List<List<CommonTgdzSingleItemBean>>,
    val content: List<String>,
    val qingKuang: List<QingKuang>?,
    val remark: List<String>?,
    val youDian: String,
    val queDian: String?
) : Serializable {
    /** One element (title) with its state (guide) and count (content). */
    data class QingKuang(val title: String, val guide: String, val content: String) : Serializable
}
