package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A 大运 (ten years from [year]), a 小运 or a 流年 (the one [year]): its pillar cells as a
 * [PaiPanDataCommonSiZhuBean] has them, the age, the years of a 大运 ([liuNian]) and the relations
 * of its stem and branch with the chart's (图示).
 */
data class PaiPanDataDaYunXiaoYunBean(
    val index: Int,
    val year: Int,
    val age: String?,
    val tianGan: SingleValueBean,
    val diZhi: SingleValueBean,
    val shiShen: SingleValueBean,
    val zhiShen: List<SingleValueBean>,
    val changSheng: SingleValueBean,
    val ziZuo: SingleValueBean,
    val kongWang: SingleValueBean,
    val naYin: SingleValueBean,
    val shenSha: List<SingleValueBean>,
    val liuNian: List<PaiPanDataDaYunXiaoYunBean>? = null,
    val tianGanTuShi: List<PaiPanDataTuShiInfoBean>? = null,
    val diZhiTuShi: List<PaiPanDataTuShiInfoBean>? = null
) : Serializable
