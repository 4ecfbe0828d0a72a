/*
 * Pairs a category label with a summary text.
 */
package elrevan.chart

internal data class YearPreview(
    val category: String,
    val summary: String,
)
