package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One 大运 of 大运总论: its pillar against the chart, its score, relations, chances and dangers.
 */
data class DaYunZongLunSingleDaYunItemBean(
    val title: String,
    val tianGanDiZhi: List<List<CommonTgdzSingleItemBean>>,
    val typeValue: List<String>,
    val score: String,
    val daYunGuanXi: List<String>,
    val daYunJiYu: List<String>,
    val daYunWeiJi: List<String>
) : Serializable
