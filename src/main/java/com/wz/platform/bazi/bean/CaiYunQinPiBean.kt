package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 财运亲批 of the 命书.
 */
data class CaiYunQinPiBean(
    val title: String,
    val caiFuGeJu: MingZhuXingGePartBean,
    val zhengCai: MingZhuXingGePartBean,
    val pianCai: MingZhuXingGePartBean,
    val liuCai: MingZhuXingGePartBean,
    val caiYunZongJie: CaiYunQinPiZongJieBean
) : Serializable
