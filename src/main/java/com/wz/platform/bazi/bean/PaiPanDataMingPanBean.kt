package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 命盘: the person, the chart and the classics' verses on it (古籍).
 */
data class PaiPanDataMingPanBean(
    val info: PaiPanDataCommonUserInfoBean,
    val pan: PaiPanDataMingPanPanInfoData,
    val guJi: List<GuJiBookBean>? = null
) : Serializable
