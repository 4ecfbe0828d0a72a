/*
 * String helpers that wrap text in span markers, detect them and strip them, and that swap curly
 * single quotes for corner brackets. The file also maps a score to a level string and turns the
 * first two rows of gan-zhi items into a table bean.
 */
package app.bazi.panel

import app.resource.SpanUtils
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.CommonTgdzSingleItemBean
import com.wz.platform.bazi.bean.MingShuAnalysisTableViewBean
import com.wz.platform.bazi.bean.MingShuAnalysisTableViewSingleGanZhiInfo

fun String.wrapSpan(): String {
    return "<span>$this</span>"
}

fun String.containsSpan(): Boolean {
    // Checks only for the opening tag, so a string holding just a closing tag gives false.
    return indexOf("<span>") >= 0
}

fun String.cleanSpanText(): String {
    return this.replaceFancyQuotes().removeSpanTags()
}

fun String.replaceFancyQuotes(): String {
    // Left and right single quotation marks become the white corner brackets 『 and 』.
    return replace("\u2018", "\u300e").replace("\u2019", "\u300f")
}

fun String.removeSpanTags(): String {
    return replace("<span>", "").replace("</span>", "")
}

/**
 * Scores 0 to 4 map to their own level strings; any other score, negative or above 4, falls back
 * to the level 2 text.
 */
fun scoreLevelText(score: Int): String {
    return when (score) {
        0 -> SpanUtils.getStringRes(R.string.archive_mingshu_score_level_0)
        1 -> SpanUtils.getStringRes(R.string.archive_mingshu_score_level_1)
        2 -> SpanUtils.getStringRes(R.string.archive_mingshu_score_level_2)
        3 -> SpanUtils.getStringRes(R.string.archive_mingshu_score_level_3)
        4 -> SpanUtils.getStringRes(R.string.archive_mingshu_score_level_4)
        else -> SpanUtils.getStringRes(R.string.archive_mingshu_score_level_2)
    }
}

/**
 * Returns null unless there are at least two rows; only rows 0 and 1 are used, and any further
 * rows are ignored. Each item's nested list is flattened to its non-null value fields, and a null
 * nested list stays null.
 */
fun List<List<CommonTgdzSingleItemBean>>.buildTableViewBean(
    rowName: List<List<String>>? = null,
    capacityOne: List<String>? = null,
    capacityTwo: List<String>? = null
): MingShuAnalysisTableViewBean? {
    return if (this.size > 1) {
        MingShuAnalysisTableViewBean(
            this[0].map {
                MingShuAnalysisTableViewSingleGanZhiInfo(
                    it.ganZhi,
                    it.color,
                    it.value?.mapNotNull { it.value }
                )
            },
            this[1].map {
                MingShuAnalysisTableViewSingleGanZhiInfo(
                    it.ganZhi,
                    it.color,
                    it.value?.mapNotNull { it.value }
                )
            },
            rowName,
            capacityOne,
            capacityTwo
        )
    } else null
}

/**
 * The table of [buildTableViewBean] with the given row names only.
 */
fun List<List<CommonTgdzSingleItemBean>>.buildTableViewBeanWithDefaults(rowName: List<List<String>>? = null): MingShuAnalysisTableViewBean? =
    buildTableViewBean(rowName)
