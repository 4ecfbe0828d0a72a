package elrevan.chart

import com.wz.platform.elrevan.content.ElreVanChartTarget

/**
 * Bundles the summary with its star text, transformation rows and chart target.
 */
internal data class ElreVanYearDisplay(
    val summary: ElreVanYearChartSummary,
    val stars: String?,
    val transformationRows: List<List<TransformationCell>>,
    val target: ElreVanChartTarget,
)
