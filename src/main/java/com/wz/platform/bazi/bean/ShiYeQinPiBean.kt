package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 事业亲批 of the 命书.
 */
data class ShiYeQinPiBean(
    val title: String,
    val zhiYeNengLi: ShiYeQinPiNengLiBean,
    val shiYeGeJu: ShiYeQinPiGeJuBean,
    val shenShaYingXiang: ShiYeQinPiGeJuBean,
    val shiYeZongJie: CommonZongJieTitleDecBeanListBean
) : Serializable
