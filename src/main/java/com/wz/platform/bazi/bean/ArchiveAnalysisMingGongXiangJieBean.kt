package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 命宫 of the 命书: its reading, the stars (宫衡) and the palace (宫位).
 */
data class ArchiveAnalysisMingGongXiangJieBean(
    val mingGongJieXi: String?,
    val xingYao: String?,
    val gongWeiMiMi: String
) : Serializable
