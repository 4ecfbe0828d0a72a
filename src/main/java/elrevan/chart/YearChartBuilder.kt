/*
 * Finds where a year falls in a chart's major periods and turns that location into a display
 * summary or a chart target. buildSummary looks in the chart first and then in the second bean,
 * while buildTarget searches only the bean it is given.
 */
package elrevan.chart

import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.wz.platform.elrevan.content.ElreVanChartTarget

internal object YearChartBuilder {
    val instance get() = this
    // Uses the last period whose flow years contain the requested year.
    fun findLocation(bean: SanHePanDataBean?, year: Int): YearChartLocation? {
        val periods = bean?.daYunInfo.orEmpty()
        val period = periods.indexOfLast { daYun ->
            daYun.liuNianInfo.orEmpty().any { it.yearInt == year }
        }
        // A null bean, an empty period list or a year found in no period all return null.
        if (period < 0) return null
        val current = periods[period]
        // This cannot be -1, since the chosen period was matched on this same year.
        val position = current.liuNianInfo.indexOfFirst { it.yearInt == year }
        return YearChartLocation(current, period, position, current.liuNianInfo[position])
    }

    fun buildSummary(
        chart: SanHePanDataBean,
        year: Int,
        bean: SanHePanDataBean?,
    ): ElreVanYearChartSummary {
        val location = findLocation(chart, year) ?: findLocation(bean, year)
        val info = location?.info
        val age = info?.age.orEmpty()
        // If age is "甲子 35岁", pillar is "甲子" and the age field becomes "35岁". Without a leading
        // stem-branch pair or a digits-plus-岁 match, each falls back to empty.
        val pillar = age.take(2).takeIf {
            it.length == 2 &&
                    it[0] in "甲乙丙丁戊己庚辛壬癸" &&
                    it[1] in "子丑寅卯辰巳午未申酉戌亥"
        }.orEmpty()
        val palace = PalaceSelector.getLifePalace(chart)
        return ElreVanYearChartSummary(
            ganZhi = info?.ganZhi?.ifBlank { pillar } ?: pillar,
            age = Regex("\\d+\\s*[岁歲]").find(age)?.value.orEmpty(),
            decade = location?.period?.let { "${it.ageRange} · ${it.daXianName}" }.orEmpty(),
            mingBranch = palace.mingBranch,
            natalPalace = palace.natalPalace,
            stars = palace.stars,
            transformations = palace.transformations,
        )
    }

    /**
     * When the year is in no period, this falls back to period index 0.
     */
    fun buildTarget(bean: SanHePanDataBean?, year: Int): ElreVanChartTarget {
        val index = findLocation(bean, year)
            ?.period
            ?.index
            ?: 0
        return ElreVanChartTarget(
            2,
            index,
            year,
        )
    }

    /**
     * Keeps years from minYear through 2100. For example, 2101 or minYear - 1 returns fallback.
     */
    fun clampYear(year: Int, minYear: Int, fallback: Int): Int =
        year.takeUnless { it < minYear || it >= 2101 } ?: fallback
}
