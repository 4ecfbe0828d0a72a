package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The 命书 analysis of an archive: its sections, as the 命书 screen's tabs show them.
 */
data class ArchiveAnalysisTotalBean(
    val mingPanZhenDuanZongJie: MingPanZhenDuanBean?,
    val mingZhuXingGeTeDian: MingZhuXingGeTeDianBean,
    val baZiMingGeQinPi: MingGeQinPiBean,
    val mingGongJieXi: ArchiveAnalysisMingGongXiangJieBean,
    val shiShenJieXi: ArchiveAnalysisShiShenXiangJieBean,
    val diShiMiMi: ArchiveAnalysisDiShiMiMiBean,
    val daYunZongLun: DaYunZongLunBean,
    val shiNianYunShiYuCe: CommonZongJieTitleDecBeanListBean,
    val caiYunQinPi: CaiYunQinPiBean,
    val yinYuanQinPi: YinYuanQinPiBean,
    val shiYeQinPi: ShiYeQinPiBean,
    val jianKangWeiJiQinPi: CommonZongJieTitleDecBeanListBean
) : Serializable
