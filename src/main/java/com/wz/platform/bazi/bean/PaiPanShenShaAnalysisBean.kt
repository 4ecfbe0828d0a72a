package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 神煞 of a chart with their explanations.
 */
data class PaiPanShenShaAnalysisBean(
    val shenSha: List<PaiPanShenShaAnalysisSingleBean>
) : Serializable
