/*
 * Bundles a year summary with its stars text, transformation rows and chart target.
 */
package elrevan.chart

import com.wz.platform.elrevan.content.ElreVanChartTarget

internal data class YearDisplay(
    val summary: ElreVanYearChartSummary,
    val stars: String?,
    val transformationRows: List<List<ElreVanTransformationDisplay>>,
    val target: ElreVanChartTarget,
)
