package com.wz.platform.base.util

import com.wz.platform.base.R

/** The colour of a five-element name (木 火 土 金 水, or a text holding one), for the 命书's element charts. */
object WuXingColorUtil {
    fun getColorResId(wuXing: String): Int = when {
        wuXing.contains("木") -> R.color.base_wuxing_color_wood
        wuXing.contains("火") -> R.color.base_wuxing_color_fire
        wuXing.contains("土") -> R.color.base_wuxing_color_earth
        wuXing.contains("金") -> R.color.base_wuxing_color_gold
        wuXing.contains("水") -> R.color.base_wuxing_color_water
        else -> R.color.base_color_333
    }
}
