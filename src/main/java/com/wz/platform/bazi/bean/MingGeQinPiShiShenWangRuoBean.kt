package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 十神旺弱 of 命格亲批: each element with its two gods and their strength, the ruling element, the summary.
 */
data class MingGeQinPiShiShenWangRuoBean(
    val title: String,
    val tianGanDiZhi: List<List<CommonTgdzSingleItemBean>>,
    val wuXingShiShenItemList: List<WuXingShiShenItem>,
    val tianYunWuXing: String,
    val mingGeZongJie: MingGeQinPiShiShenWangRuoZongJieBean
) : Serializable {
    data class WuXingShiShenItem(
        val title: String,
        val tag: String,
        val wuXing: String,
        val shiShenItem1: ShiShenItem,
        val shiShenItem2: ShiShenItem
    ) : Serializable

    /** A god (value, subValue its short name), its strength (number) and its element's mark (0 wood .. 4 water). */
    data class ShiShenItem(val value: String, val subValue: String, val number: String, val mark: Int?) : Serializable
}
