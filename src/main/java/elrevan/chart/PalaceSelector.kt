/*
 * Finds the first palace whose gongName list holds one of a given label set. It sums that palace
 * up by its branch, first name, main stars and the transformations it sends to other palaces. The
 * life and decade lookups differ only in the label set they pass.
 */
package elrevan.chart

import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHeShiErGongSingleGongBean

internal object PalaceSelector {
    private val LIFE_PALACE_NAMES = setOf("年命", "年命宫", "流年命", "流年命宫")
    private val DECADE_PALACE_NAMES = setOf("大命", "大命宫", "大限命", "大限命宫")

    fun getLifePalace(chart: SanHePanDataBean): ElreVanPalaceSummary = buildPalaceInfo(chart, LIFE_PALACE_NAMES)

    fun getDecadePalace(chart: SanHePanDataBean): ElreVanPalaceSummary = buildPalaceInfo(chart, DECADE_PALACE_NAMES)

    /**
     * Palaces are scanned in list order and the first match wins. With no match the index is -1,
     * so the siHua lookup gives an empty list, and the summary has empty strings and null stars.
     */
    private fun buildPalaceInfo(chart: SanHePanDataBean, palaceLabels: Set<String>): ElreVanPalaceSummary {
        val palaces = chart.shiErGong.orEmpty()
        val lifePalaceEntry = palaces.asSequence()
            .mapNotNull { palace -> findLabelPalace(palaceLabels, palace) }
            .firstOrNull()
        // The label's position in gongName is reused to index siHua and the target palaces' names.
        val palaceIndex = lifePalaceEntry?.first ?: -1
        val lifePalace = lifePalaceEntry?.second
        val siHuaItems = chart.siHua.orEmpty().getOrNull(palaceIndex).orEmpty()
        val transformations = siHuaItems.mapNotNull { siHua ->
            val targetPalace = palaces.getOrNull(siHua.gongIndex) ?: return@mapNotNull null
            val branch = siHua.siHuaType.orEmpty().replace("祿", "禄").replace("權", "权")
            if (branch !in listOf("禄", "权", "科", "忌")) return@mapNotNull null
            val star = siHua.huaXing.orEmpty().takeIf { it.isNotBlank() } ?: return@mapNotNull null
            YearTransformation(
                branch,
                star,
                targetPalace.gongName?.getOrNull(palaceIndex).orEmpty(),
                targetPalace.diZhi.orEmpty()
            )
        }
        return ElreVanPalaceSummary(
            lifePalace?.diZhi.orEmpty(),
            lifePalace?.gongName?.firstOrNull().orEmpty(),
            lifePalace?.zhuXing?.map { it.starName.orEmpty() }?.filter { it.isNotBlank() },
            transformations
        )
    }

    private fun findLabelPalace(palaceLabels: Set<String>, palace: SanHeShiErGongSingleGongBean): Pair<Int, SanHeShiErGongSingleGongBean>? {
        val index = palace.gongName.orEmpty().indexOfFirst { palaceLabels.contains(it.replace("宮", "宫").trim()) }
        return if (index >= 0) index to palace else null
    }
}
