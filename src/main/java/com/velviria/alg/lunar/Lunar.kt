package com.velviria.alg.lunar

import android.content.Context

/** The names of a lunar date (cn.6tail lunar computes the date, oms.mmc.numerology.Lunar holds it): year 干支, month, day, 时辰, zodiac. */
object Lunar {
    private const val GAN = "甲乙丙丁戊己庚辛壬癸"
    private const val ZHI = "子丑寅卯辰巳午未申酉戌亥"
    private const val ANIMALS = "鼠牛虎兔龍蛇馬羊猴雞狗豬"
    private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val DAY_TENS = arrayOf("初", "十", "廿", "三")
    private const val DIGITS = "一二三四五六七八九十"

    /** The year's stem and branch, e.g. 甲子. */
    fun getLunarYearString(context: Context, lunar: oms.mmc.numerology.Lunar): String {
        val cyclical = lunar.cyclicalYear
        return "${GAN[cyclical % 10]}${ZHI[cyclical % 12]}"
    }

    /** The month, e.g. 正月, 闰四月. */
    fun getLunarMonthString(context: Context, lunar: oms.mmc.numerology.Lunar): String {
        val month = lunar.lunarMonth
        return (if (month > 12) "闰" else "") + MONTHS[(month - 1) % 12] + "月"
    }

    /** The day, e.g. 初一, 十五, 廿三, 三十. */
    fun getLunarDayString(context: Context, lunar: oms.mmc.numerology.Lunar): String {
        val day = lunar.lunarDay
        return when (day) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> DAY_TENS[day / 10] + DIGITS[day % 10 - 1]
        }
    }

    /** The 时辰 of a two-hour index (0 and 12 子时), e.g. 7 午时. */
    fun getLunarTimeString(context: Context, index: Int): String = "${ZHI[index % 12]}时"

    /** The zodiac animal of a branch index (0 鼠). */
    fun getAnimal(index: Int): String = ANIMALS[index % 12].toString()
}
