package com.velviria.bazi.bazipan.constant.enum_

/**
 * 四柱排序：年 月 日 时  时 日 月 年
 */
enum class PanSettingSiZhuSortEnum(val value: Int, val flag: String) {
    /**
     * Value 1 orders pillars year to hour; value 2 reverses them, hour to year.
     */
    Y_M_D_H(1, "ymdh"),
    H_D_M_Y(2, "hdmy")
}
