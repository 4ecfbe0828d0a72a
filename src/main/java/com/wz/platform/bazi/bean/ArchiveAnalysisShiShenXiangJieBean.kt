package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 十神 of the 命书: the reading of each pillar.
 */
data class ArchiveAnalysisShiShenXiangJieBean(
    val nianZhu: List<String>,
    val yueZhu: List<String>,
    val riZhu: List<String>,
    val shiZhu: List<String>
) : Serializable
