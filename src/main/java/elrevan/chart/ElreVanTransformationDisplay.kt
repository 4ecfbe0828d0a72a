/*
 * Pairs a transformation's type label with the text shown for it.
 */
package elrevan.chart

internal data class ElreVanTransformationDisplay(
    val type: String,
    val text: String
)
