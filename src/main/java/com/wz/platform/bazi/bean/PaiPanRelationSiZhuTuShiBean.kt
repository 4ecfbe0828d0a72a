package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The diagram (图示) of the four pillars' relations: the stems' and the branches'.
 */
data class PaiPanRelationSiZhuTuShiBean(
    val tianGanTuShi: List<PaiPanDataTuShiInfoBean>,
    val diZhiTuShi: List<PaiPanDataTuShiInfoBean>
) : Serializable
