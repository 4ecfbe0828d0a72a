package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One pillar of the chart: stem and branch, the stem's god (十神), the hidden stems with their gods
 * (支神), the life stage (长生), self seat (自坐), void (空亡), sound element (纳音) and spirits (神煞).
 */
data class PaiPanDataCommonSiZhuBean(
    val tianGan: SingleValueBean,
    val diZhi: SingleValueBean,
    val shiShen: SingleValueBean,
    val zhiShen: List<SingleValueBean>,
    val changSheng: SingleValueBean,
    val ziZuo: SingleValueBean,
    val kongWang: SingleValueBean,
    val naYin: SingleValueBean,
    val shenSha: List<SingleValueBean>
) : Serializable
