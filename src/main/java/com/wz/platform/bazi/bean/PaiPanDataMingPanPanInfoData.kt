package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The chart itself: the four pillars, the 大运 and 小运 (each with its 流年) and the relations of
 * the pillars' stems and branches (图示).
 */
data class PaiPanDataMingPanPanInfoData(
    val siZhu: List<PaiPanDataCommonSiZhuBean>,
    val daYun: List<PaiPanDataDaYunXiaoYunBean>,
    val xiaoYun: List<PaiPanDataDaYunXiaoYunBean>,
    val tianGanTuShi: List<PaiPanDataTuShiInfoBean>,
    val diZhiTuShi: List<PaiPanDataTuShiInfoBean>
) : Serializable
