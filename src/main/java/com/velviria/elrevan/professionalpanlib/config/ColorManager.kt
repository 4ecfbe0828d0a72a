/*
 * Supplies the fixed color integers used to draw the chart, parsed from hex strings with
 * android.graphics.Color, and maps each of the four transformation markers to a color. One shared
 * instance is created lazily and reached through the companion object. The four marker colors are
 * set once when that instance is built and are read-only from outside, while the text and base
 * colors are getters that parse their hex string again on every read.
 */
package com.velviria.elrevan.professionalpanlib.config

import android.graphics.Color

class ColorManager {
    // 单例实现
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread creates the
         * single instance.
         */
        private val instanceLazy by lazy { ColorManager() }

        val instance: ColorManager
            get() = instanceLazy
    }

    // 紫微斗数常用颜色
    private val greenColor = Color.parseColor("#4B934A")
    val purpleColor = Color.parseColor("#873485")
    private val blueColor = Color.parseColor("#2C73C2")
    val redColor = Color.parseColor("#A81E25")

    // 文字颜色
    val slateBlueColor: Int
        get() = Color.parseColor("#5384AB")
    val navyColor: Int
        get() = Color.parseColor("#393089")
    val darkGrayColor: Int
        get() = Color.parseColor("#333333")
    val midGrayColor: Int
        get() = Color.parseColor("#555555")
    val lightGrayColor: Int
        get() = Color.parseColor("#777777")
    val darkTextColor: Int
        get() = Color.parseColor("#333333")
    val dividerColor: Int
        get() = Color.parseColor("#e0e0e0")


    // 四化颜色（兼容简繁体）
    fun getSiHuaColor(siHuaType: String): Int {
        // Two markers match both simplified and traditional forms. Any other string, including an
        // empty one, yields Color.TRANSPARENT, so text drawn in that color cannot be seen.
        return when (siHuaType) {
            "禄", "祿" -> luColor
            "权", "權" -> quanColor
            "科" -> keColor
            "忌" -> jiColor
            else -> Color.TRANSPARENT
        }
    }

    // 禄、权、科、忌 颜色
    var luColor = greenColor
        /**
         * These initializers copy the base color fields, so they must stay below them because
         * property initializers run top to bottom.
         */
        private set
    var quanColor = purpleColor
        private set
    var keColor = blueColor
        private set
    var jiColor = redColor
        private set

    // 基础颜色
    val whiteColor: Int
        get() = Color.WHITE
    val secondaryTextColor: Int
        get() = Color.parseColor("#666666")
}
