package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One relation of the chart's diagram (图示): the pillars it joins (their indexes), their stems or
 * branches in that order and the relation (e.g. 六合).
 */
data class PaiPanDataTuShiInfoBean(
    val zhuIndexList: List<String>,
    val ganZhi: List<String>,
    val relation: String
) : Serializable
