/*
 * Extracts short, HTML-free preview text from report beans: the first readable paragraph of the 命宫
 * palace analysis, one summary per career, wealth and relationship category from the yearly items,
 * and the major-luck period that lists a given year. Text from both summary methods passes through
 * truncate. truncate strips markup and cuts by code points, so a surrogate pair is never split.
 */
package elrevan.chart

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.wz.platform.elrevan.bean.ElreVanDataBean
import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean

internal object ElreVanTextHelper {
    /**
     * Matching is done after mapping the traditional 宮 to the simplified 宫, so either spelling of
     * 命宫 is found. The first match wins, and the result is null when there are no reports or no
     * match.
     */
    fun findMingPanGong(reports: ElreVanDataBean?): ElreVanMingPanDetailBean? {
        return reports?.data?.mingPanDetail
            ?.firstOrNull { it.gong_wei?.replace("宮", "宫") == "命宫" }
    }

    fun firstMingPanSummary(reports: ElreVanDataBean?): String {
        val ming = findMingPanGong(reports) ?: return ""
        // The sequence is lazy and walks modules, then sections, then paragraphs in order. It
        // stops at the first paragraph that still has text after stripping, and that paragraph is
        // cut to 90 code points.
        return sequence {
            for (module in ming.ming_pan_fen_xi.orEmpty()) {
                for (section in module.fen_xi.orEmpty()) {
                    section.content.orEmpty().forEach { yield(it) }
                }
            }
        }.firstOrNull { stripHtml(it).isNotEmpty() }?.let { truncate(it, 90) }.orEmpty()
    }

    fun findDaYunByYear(result: SanHePanDataBean?, year: Int): SanHeDaYunBean? {
        // The search runs from the last period backwards, so when two periods both list the year,
        // the later one is returned.
        return result?.daYunInfo?.asReversed()?.firstOrNull { daYun ->
            daYun.liuNianInfo.any { it.yearInt == year }
        }
    }

    fun validYearOrDefault(
        currentYear: Long,
        defaultYear: Int,
        candidateYear: Int,
        startYear: Long,
        endYear: Long,
    ): Int {
        // The range is treated as start-inclusive and end-exclusive. For example, with start 2020,
        // end 2030 and current 2030 the check fails, so defaultYear is returned.
        val valid = candidateYear in 1..2100 &&
            startYear > 0L &&
            endYear > startYear &&
            startYear <= currentYear &&
            currentYear < endYear
        return if (valid) candidateYear else defaultYear
    }

    fun buildSummaries(reports: ElreVanDataBean?): List<YearPreview> {
        val xiangPi = flattenXiangPi(reports)
        // The result always has three entries in this fixed order. A category with no matching
        // item gets an empty summary.
        return listOf("career", "wealth", "relationship").map { category ->
            val summary = firstBottomText(xiangPi.firstOrNull { category(it) == category })
            YearPreview(category = category, summary = summary)
        }
    }

    fun flattenXiangPi(reports: ElreVanDataBean?): List<ElreVanLiuNianXiangPiBean> {
        // Only the first bean of each inner list is kept, and empty inner lists are dropped.
        return reports?.data?.liuNianXiangPi
            ?.mapNotNull { it.firstOrNull() }
            .orEmpty()
    }

    fun category(bean: ElreVanLiuNianXiangPiBean): String {
        val theme = classifyTheme(bean.theme)
        // The theme is tried first, then top. If neither classifies, the stripped top text itself
        // becomes the category.
        val marker = if (theme.isNotEmpty()) theme else classifyTheme(bean.top)
        return marker.ifEmpty { stripHtml(bean.top) }
    }

    fun classifyTheme(theme: String?): String {
        // Traditional characters are mapped to simplified ones before matching
        val normalized = theme.orEmpty()
            .replace("業", "业")
            .replace("財", "财")
            .replace("祿", "禄")
        // Branch order decides ties. Text containing both 事业 and 财 is classified as career.
        return when {
            normalized.contains("事业") || normalized.contains("官禄") -> "career"
            normalized.contains("财") -> "wealth"
            normalized.contains("愛情") || normalized.contains("爱情") || normalized.contains("感情") ||
                normalized.contains("夫妻") || normalized.contains("婚姻") -> "relationship"
            else -> ""
        }
    }

    fun firstBottomText(item: ElreVanLiuNianXiangPiBean?): String {
        // Picks the first bottom entry that has visible text and cuts it to 40 code points.
        return item?.bottom?.firstOrNull { stripHtml(it.text).isNotEmpty() }?.text?.let { truncate(it, 40) }.orEmpty()
    }

    fun stripHtml(value: String?): String {
        // Tags become spaces before whitespace runs collapse, so "<b>a</b><b>b</b>" yields "a b"
        // rather than "ab".
        return (value ?: "")
            .replace(Regex("<[^>]*>"), " ")
            .replace("&nbsp;", " ")
            .replace("&amp;", "&")
            .replace(Regex("\\s+"), " ")
            .trim()
    }

    fun truncate(value: String?, maxLength: Int): String {
        val text = stripHtml(value)
        // Example: text of 95 code points with maxLength 90 keeps 90 code points plus the
        // ellipsis, 91 in all.
        if (text.codePointCount(0, text.length) <= maxLength) return text
        val end = text.offsetByCodePoints(0, maxLength)
        return "${text.substring(0, end)}…"
    }
}
