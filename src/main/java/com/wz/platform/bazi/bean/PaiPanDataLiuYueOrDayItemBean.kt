package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A 流月, 流日 or 流时 of the chart: its pillar cells as a [PaiPanDataCommonSiZhuBean] has them and
 * the relations of its stem and branch with the chart's (图示).
 */
data class PaiPanDataLiuYueOrDayItemBean(
    val index: Int,
    val tianGan: SingleValueBean,
    val diZhi: SingleValueBean,
    val shiShen: SingleValueBean,
    val zhiShen: List<SingleValueBean>,
    val changSheng: SingleValueBean,
    val ziZuo: SingleValueBean,
    val kongWang: SingleValueBean,
    val naYin: SingleValueBean,
    val shenSha: List<SingleValueBean>,
    val tianGanTuShi: List<PaiPanDataTuShiInfoBean>? = null,
    val diZhiTuShi: List<PaiPanDataTuShiInfoBean>? = null
) : Serializable
