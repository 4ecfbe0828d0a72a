package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 命格亲批 of the 命书.
 */
data class MingGeQinPiBean(
    val title: String?,
    val wuXingWangRuo: MingGeQinPiWangRuoBean,
    val shenQiangShenRuo: MingGeQinPiPartBean,
    val xiYongShen: MingGeQinPiPartBean,
    val xianTianGeJu: MingGeQinPiPartBean,
    val shiShenWangRuo: MingGeQinPiShiShenWangRuoBean
) : Serializable
