package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The summary of 命格亲批: a score level 0..4 and the text.
 */
data class MingGeQinPiShiShenWangRuoZongJieBean(
    val title: String,
    val score: Int,
    val dec: List<String>
) : Serializable
