/*
 * Defines the two board orderings; each flag tells which side the si zhu sits on.
 */
package com.velviria.bazi.bazipan.constant.enum_

/**
 * 盘面排序：四柱 流年
 */
enum class PanSettingPanMianSortEnum(val value: Int, val flag: String) {
    SI_ZHU_LIU_NIAN(1, "siZhuLeft"),
    LIU_NIAN_SI_ZHU(2, "siZhuRight")
}
