/*
 * Display model for one decade: its title, year text, palace summary, optional stars, grouped
 * transformation rows and chart target.
 */
package elrevan.chart

import com.wz.platform.elrevan.content.ElreVanChartTarget

internal data class ElreVanDecadeDisplay(
    val title: String,
    val years: String,
    val palace: ElreVanPalaceSummary,
    val stars: String?,
    val transformationRows: List<List<ElreVanTransformationDisplay>>,
    val target: ElreVanChartTarget
)
