package util

/** The analyses' text lists as shown: paragraphs one a line; zodiacs and years joined by 、. */
object TextFormatter {

    @JvmStatic
    fun format(lines: List<String>?): String = lines.orEmpty().joinToString("\n")

    @JvmStatic
    fun formatFenXi(lines: List<String>?): String = format(lines)

    @JvmStatic
    fun formatShengXiao(zodiacs: List<String>?): String = zodiacs.orEmpty().joinToString("、")

    @JvmStatic
    fun formatNianFen(years: List<String>?): String = years.orEmpty().joinToString("、") { "${it}年" }
}
