package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 细盘: the person and the chart.
 */
data class PaiPanDataXiPanBean(
    val info: PaiPanDataCommonUserInfoBean,
    val pan: PaiPanDataMingPanPanInfoData
) : Serializable
