package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 合盘 of two people: each one's chart, then the pairs compared: basics (zodiac, day master, spouse
 * palace), the eight stems and branches, the sound elements, the spouse palace's spirits and the
 * strongest and weakest elements. A pair holds the first person's value, the second's and a remark.
 */
data class HePanPanInfoBean(
    val user1: PaiPanDataXiPanBean,
    val user2: PaiPanDataXiPanBean,
    val jiChu: JiChu,
    val siZhu: SiZhu,
    val naYin: NaYin,
    val shenSha: ShenSha,
    val wuXing: WuXing
) : Serializable {

    data class Pair(
        val value1: List<String?>?,
        val value2: List<String?>?,
        val dec: List<CommonTitleAndDecListBean?>? = null,
        val relation1: String? = null,
        val relation2: String? = null
    ) : Serializable

    data class JiChu(val shengXiao: Pair, val riYuan: Pair, val fuQiGong: Pair) : Serializable

    data class SiZhu(
        val nianGan: Pair, val nianZhi: Pair, val yueGan: Pair, val yueZhi: Pair,
        val riGan: Pair, val riZhi: Pair, val shiGan: Pair, val shiZhi: Pair
    ) : Serializable

    data class NaYin(val nianNaYin: Pair, val riNaYin: Pair) : Serializable

    data class ShenSha(val fuQiGong: Pair) : Serializable

    data class WuXing(val maxWuXing: Pair, val minWuXing: Pair) : Serializable
}
