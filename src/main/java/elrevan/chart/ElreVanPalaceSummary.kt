/*
 * Summarizes one palace: its branch and name, optional stars, and transformations.
 */
package elrevan.chart

internal data class ElreVanPalaceSummary(
    val mingBranch: String,
    val natalPalace: String,
    val stars: List<String>?,
    val transformations: List<YearTransformation>
)
