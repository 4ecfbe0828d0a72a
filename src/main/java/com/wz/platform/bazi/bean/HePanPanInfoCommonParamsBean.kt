package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One compared line of the 合盘 chart: its name and the pair of values (the first person's, the second's, the remark).
 */
data class HePanPanInfoCommonParamsBean(
    val title: String,
    val pair: HePanPanInfoBean.Pair
) : Serializable
