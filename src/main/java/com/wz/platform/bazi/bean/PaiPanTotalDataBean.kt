package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The chart server's answer: each chart call fills the parts it asks for. [nowIndex] holds the
 * indexes of the 大运, 流年, 流月, 流日 and 流时 that the present moment falls in.
 */
data class PaiPanTotalDataBean(
    val info: PaiPanDataBaseInfoBean? = null,
    val paiPan: PaiPanDataMingPanBean? = null,
    val xiPan: PaiPanDataXiPanBean? = null,
    val daYunPan: PaiPanDaYunPanData? = null,
    val explain: PaiPanShenShaAnalysisBean? = null,
    val siZhuTuShi: PaiPanRelationSiZhuTuShiBean? = null,
    val liuYue: List<PaiPanDataLiuYueOrDayItemBean>? = null,
    val liuRi: List<PaiPanDataLiuYueOrDayItemBean>? = null,
    val liuShi: List<PaiPanDataLiuYueOrDayItemBean>? = null,
    val nowIndex: List<Int>? = null,
    val hePan: HePanPanInfoBean? = null
) : Serializable
