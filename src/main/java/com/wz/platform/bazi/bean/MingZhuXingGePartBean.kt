package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One part of a 命书 section: its title, the pillars it reads (tianGanDiZhi, rows of cells), the row names (typeValue), the text and a remark; a 夫妻宫 part also lists the relations between pillars.
 */
data class MingZhuXingGePartBean(
    val title: String,
    val tianGanDiZhi: List<List<CommonTgdzSingleItemBean>>,
    val typeValue: List<String>?,
    val content: List<String>?,
    val remark: String?,
    val ganZhiRelationList: List<GanZhiRelation>? = null
) : Serializable {
    /** A relation (六合, 冲 ...) between the pillars at index1 and index2 (0 year .. 3 hour). */
    data class GanZhiRelation(val index1: Int, val index2: Int, val relation: List<String>) : Serializable
}
