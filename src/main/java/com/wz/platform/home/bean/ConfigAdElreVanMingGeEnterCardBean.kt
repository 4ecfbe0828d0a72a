package com.wz.platform.home.bean

import java.io.Serializable

/** 紫微/八字分析入口卡片：elreVan 为目标渠道（紫微），year 为流年运势的年份。 */
data class ConfigAdElreVanMingGeEnterCardBean(
    private val elreVan: Boolean,
    val year: Int
) : Serializable {
    fun isElreVan() = elreVan
}
