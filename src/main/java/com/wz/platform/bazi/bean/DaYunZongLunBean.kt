package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 大运总论 of the 命书: each 大运.
 */
data class DaYunZongLunBean(
    val title: String,
    val daYunItemList: List<DaYunZongLunSingleDaYunItemBean>
) : Serializable
