/*
 * Holds one transformation: its type, its star, and the palace and branch it lands in.
 */
package elrevan.chart

internal data class YearTransformation(
    val type: String,
    val star: String,
    val palace: String,
    val branch: String,
)
