package com.wz.platform.bazi.bean

import java.io.Serializable

/** One relation (合, 冲...) among pillars for the 干支关系 page: each pillar index with its stem or branch, the first pillar. */
data class PaiPanDataTuShiInfoWrapperBean(
    val clearTuShi: Boolean,
    val relation: String,
    val zhuIndexList: List<Pair<Int, String>>,
    val firstZhuIndex: Int
) : Serializable
