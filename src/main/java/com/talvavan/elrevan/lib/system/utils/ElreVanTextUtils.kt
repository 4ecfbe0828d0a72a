package com.talvavan.elrevan.lib.system.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDailyYunChengBean
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

/** The old home's 运势 card texts from a person's 流日运程: the day's 命宫 and hints, and the overall score. */
object ElreVanTextUtils {

    /** "综合运势 N%" (the fifth of the day's five scores), the number in red. */
    fun buildSummary(context: Context?, yunCheng: ElreVanDailyYunChengBean?, contact: ElrevanContact): SpannableStringBuilder {
        val score = yunCheng?.seft_info?.getOrNull(4)?.luckyValue ?: return SpannableStringBuilder()
        return SpannableStringBuilder("综合运势 ").apply {
            val start = length
            append("$score%")
            setSpan(ForegroundColorSpan(Color.parseColor("#C8102E")), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** "NAME，流日命宫在X，宜：…". */
    fun buildDetail(context: Context?, yunCheng: ElreVanDailyYunChengBean?, contact: ElrevanContact): SpannableStringBuilder {
        val day = yunCheng?.person_info?.liuriText.orEmpty()
        val good = yunCheng?.lucky_info?.getOrNull(3)?.luckyText.orEmpty()
        return SpannableStringBuilder("${contact.name}，$day，宜：$good")
    }
}
