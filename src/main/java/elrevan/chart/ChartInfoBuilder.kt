/*
 * Turns chart beans into display models for the palace summary, decade page, natal detail and year
 * views. Palace lookups are delegated to PalaceSelector, ElreVanTextHelper and YearChartBuilder.
 * Each builder that shows transformations passes them through the same two-by-two grid helper. The
 * object keeps no state beyond a fixed topic list, so its methods can be called in any order.
 */
package elrevan.chart

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.wz.platform.elrevan.bean.ElreVanDataBean
import com.wz.platform.elrevan.content.ElreVanChartTarget

internal object ChartInfoBuilder {
    private val TOPIC_ITEMS = listOf("career", "wealth", "relationship").map { key ->
        YearPreview(key, "")
    }

    /**
     * Always yields two rows of two cells in 禄, 权, 科, 忌 order, and a type with no match shows "—".
     * Only the first transformation of each type is used, so later duplicates are dropped.
     * Example: palace A, star B and type 禄 print "A → B·禄", and a blank star prints "A → 禄".
     */
    private fun buildSiHuaRows(transformations: List<YearTransformation>): List<List<ElreVanTransformationDisplay>> {
        val items = listOf("禄", "权", "科", "忌").map { branch ->
            val transformation = transformations.firstOrNull { it.type == branch }
            ElreVanTransformationDisplay(
                branch,
                transformation?.let {
                    "${it.palace} → ${listOf(it.star, it.type).filter(String::isNotBlank).joinToString("·").ifBlank { "—" }}"
                } ?: "—"
            )
        }
        return items.chunked(2)
    }

    fun buildPalaceSummary(chart: SanHePanDataBean?, selectedYear: Int): ElreVanChartDisplay {
        // A null chart or an out-of-range mingGongIndex leaves mingGong null, which sets hasPalace
        // to false and leaves branch and stars empty.
        val mingGong = chart?.shiErGong?.getOrNull(chart.mingGongIndex)
        return ElreVanChartDisplay(
            mingGong != null,
            mingGong?.diZhi.orEmpty(),
            mingGong?.zhuXing?.joinToString("、") { it.starName }.orEmpty(),
            ElreVanTextHelper.findDaYunByYear(chart, selectedYear),
            chart?.daYunInfo.orEmpty()
        )
    }

    fun buildDecadePage(chart: SanHePanDataBean, period: SanHeDaYunBean): ElreVanDecadeDisplay {
        val palace = PalaceSelector.getDecadePalace(chart)
        val years = period.liuNianInfo.orEmpty().mapNotNull { it.yearInt }.filter { it > 0 }
        // Null and non-positive years are dropped first. Example: years 1990, 1995 and 0 give
        // "1990–1995", and with no positive years the range is empty.
        val range = years.takeIf { it.isNotEmpty() }?.let { "${it.min()}–${it.max()}" }.orEmpty()
        return ElreVanDecadeDisplay(
            listOf(period.ageRange.orEmpty(), period.daXianName.orEmpty()).filter(String::isNotBlank).joinToString(" · "),
            range,
            palace,
            palace.stars?.joinToString("、"),
            buildSiHuaRows(palace.transformations),
            ElreVanChartTarget(1, period.index)
        )
    }

    fun getTopics(): List<YearPreview> = TOPIC_ITEMS

    fun buildDetailSummary(detail: ElreVanDataBean?): ElreVanNatalDisplay {
        val helper = ElreVanTextHelper
        val mingPanDetail = helper.findMingPanGong(detail)
        return ElreVanNatalDisplay(
            mingPanDetail?.part_tops?.firstOrNull(),
            helper.firstMingPanSummary(detail),
            (detail?.data?.zhuXingLable?.lable.orEmpty()).take(3)
        )
    }

    fun buildChartSummary(chart: SanHePanDataBean, selectedYear: Int, preferredChart: SanHePanDataBean?): YearDisplay {
        val summary = YearChartBuilder.buildSummary(chart, selectedYear, preferredChart)
        return YearDisplay(
            summary,
            summary.stars?.joinToString("、"),
            buildSiHuaRows(summary.transformations),
            YearChartBuilder.buildTarget(preferredChart ?: chart, selectedYear)
        )
    }
}
