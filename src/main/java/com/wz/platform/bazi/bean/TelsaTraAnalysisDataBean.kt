package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 合婚 analysis of a couple: the match score with its analysis, then the sections (性格, 运势, 财富,
 * 旺夫旺妻, 婚后生活, 八字点评, 不合化解), each a list of titled texts, and the marriage's crises.
 */
data class TelsaTraAnalysisDataBean(
    val jiXiongBean: TelsaTraJiXiongBean?,
    val xingGeFenXi: Section?,
    val yunShiInfo: Section?,
    val caiFuFenXi: Section?,
    val wangFuQiFenXi: Section?,
    val hunHouShengHuo: Section?,
    val baziDianPing: Section?,
    val wanJiuFangAn: WanJiu?,
    val weiJiBean: WeiJi?
) : Serializable {

    data class Section(val dec: List<CommonTitleAndDecListBean>) : Serializable

    /** 不合化解: the remedy and what to mind. */
    data class WanJiu(val fangAnData: CommonTitleAndDecListBean, val zhuYiData: CommonTitleAndDecListBean) : Serializable

    data class WeiJi(
        val hunBianYuCe: List<CommonTitleAndDecListBean>,
        val weiJiFenXi: CommonTitleAndDecListBean
    ) : Serializable
}
