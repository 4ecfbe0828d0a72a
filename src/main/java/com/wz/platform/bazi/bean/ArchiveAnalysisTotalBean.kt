package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The 命书 analysis of an archive: its sections. Only the chart's diagnosis summary (命盘诊断) is
 * here yet; the other sections join with the 命书 screen that reads them.
 */
data class ArchiveAnalysisTotalBean(
    val mingPanZhenDuanZongJie: MingPanZhenDuanBean?
) : Serializable
