/*
 * Bundles a title, four parts sharing one part type, and a titled content list, serializable as
 * one object.
 */
package com.wz.platform.bazi.bean

import java.io.Serializable

data class MingZhuXingGeTeDianBean(
    val title: String?,
    val riZhu: MingZhuXingGePartBean,
    val yueZhi: MingZhuXingGePartBean,
    val yinYang: MingZhuXingGePartBean,
    val shengXiao: MingZhuXingGePartBean,
    val xingGeTeDian: CommonTitleAndContentListBean,
) : Serializable
