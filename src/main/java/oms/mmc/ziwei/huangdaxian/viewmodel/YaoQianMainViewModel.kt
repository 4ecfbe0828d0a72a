/*
 * Builds a red-highlighted introduction text and draws a random numbered lot, keeping the lot's
 * number and name in fields for later reads. buildIntroduceText joins three string resources and
 * colors the first and third parts. drawQian must run before qianNumber and qianName hold a drawn
 * value.
 */
package oms.mmc.ziwei.huangdaxian.viewmodel

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import kotlin.random.Random
import app.resource.SpanUtils
import oms.mmc.ziwei.huangdaxian.util.ChineseNumbers
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.ziwei.huangdaxian.R

class YaoQianMainViewModel : BaseViewModel() {

    /**
     * Stays 0 until drawQian runs.
     */
    var qianNumber: Int = 0

    var qianName: String? = null

    fun buildIntroduceText(): SpannableString {
        val introduce1 = SpanUtils.getString(R.string.yaoqian_introduce_1)
        val introduce2 = SpanUtils.getString(R.string.yaoqian_introduce_2)
        val introduce3 = SpanUtils.getString(R.string.yaoqian_introduce_3)

        val introduce = introduce1 + introduce2 + introduce3

        val spannableString = SpannableString(introduce)

        val firstTextEndIndex = introduce1.length
        // Finds the first occurrence of the third part, which is where that part begins after the
        // first two are joined.
        val buYaoStartIndex =
                introduce.indexOf(introduce3, startIndex = 0, ignoreCase = false)
        val buYaoEndIndex = buYaoStartIndex + introduce3.length

        val buYaoColor = Color.parseColor("#FF0005")

        val firstColor = ForegroundColorSpan(buYaoColor)
        // Colors the range 0 to introduce1.length, which is the whole first part.
        spannableString.setSpan(firstColor, 0, firstTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val secondColor = ForegroundColorSpan(buYaoColor)
        spannableString.setSpan(
            secondColor,
            buYaoStartIndex,
            buYaoEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }



    /**
     * Draws a random lot (1..100) and returns its name written vertically,
     * one character per line.
     */
    fun drawQian(): String {
        val now = System.currentTimeMillis()
        val random = Random(now)
        // The upper bound is exclusive, so the result is 1 to 100.
        qianNumber = random.nextInt(1, 101)
        val suffix = SpanUtils.getString(R.string.elrevan_lingqian_qian)
        qianName = "第" + ChineseNumbers.format(qianNumber) + suffix
        // For a three-character name "ABC" this returns "A\nB\nC\n\n", ending in an extra blank
        // line.
        return run {
            StringBuffer().apply {
                qianName?.let {
                    for (i in it.indices) {
                        append(it[i])
                        append("\n")
                    }
                }
                append("\n")
            }
        }.toString()
    }

}
