package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The couple's match score (配对指数) and its analysis.
 */
data class TelsaTraJiXiongBean(
    val score: Int,
    val fenxiList: List<CommonTitleAndDecListBean>
) : Serializable
