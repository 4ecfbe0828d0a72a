package oms.mmc.ziwei.huangdaxian.util

/** A lot's number (1..100) in Chinese numerals, as its name gives it: 1 一, 10 十, 12 十二, 35 三十五, 100 一百. */
object ChineseNumbers {
    private const val DIGITS = "零一二三四五六七八九"

    fun format(number: Int): String = when {
        number == 100 -> "一百"
        number >= 10 -> (if (number / 10 == 1) "" else DIGITS[number / 10].toString()) + "十" + if (number % 10 == 0) "" else DIGITS[number % 10].toString()
        else -> DIGITS[number].toString()
    }
}
