package elrevan.chart

internal data class ElreVanYearPreview(
    val section: String,
    val text: String,
)
