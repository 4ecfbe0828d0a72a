/*
 * buildSummary fills a missing year or decade with empty strings, and stars may be null.
 */
package elrevan.chart

internal data class ElreVanYearChartSummary(
    val ganZhi: String,
    val age: String,
    val decade: String,
    val mingBranch: String,
    val natalPalace: String,
    val stars: List<String>?,
    val transformations: List<YearTransformation>,
)
