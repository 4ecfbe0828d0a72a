/*
 * Builds the ring data for one compass face from a place index. loadDimuTexts picks a center label
 * plus an 8-entry and a 24-entry list of star-name strings. buildDimuModel stacks those lists with
 * fixed resource arrays into six CompassSingleLevelData layers and wraps them, with a center
 * bitmap, in a CompassDataModel. Each place from 0 to 23 falls in exactly one branch; any other
 * value yields an empty center label and empty lists. Nothing is cached, so each call reloads the
 * strings and decodes the center bitmap again.
 */
package app.compass2

import android.graphics.BitmapFactory
import android.graphics.Color

import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.CompassDataModel
import com.wz.platform.compass.modules.smart.entity.CompassSingleLevelData

import app.resource.SpanUtils
import app.util.AppContextHolder

object CompassDimuFactory {

    // 返回 (中心卦名, 8 项文字, 24 项文字)
    private fun loadDimuTexts(place: Int): Triple<String, List<String>, List<String>> {
        // The eight names are read once per call and reused by reference in every table below, so
        // each table entry is only a choice among these eight strings.
        val luCun = SpanUtils.getStringRes(R.string.compass_dimu_lucun)
        val lianZhen = SpanUtils.getStringRes(R.string.compass_dimu_lianzhen)
        val tanLan = SpanUtils.getStringRes(R.string.compass_dimu_tanlan)
        val wuQu = SpanUtils.getStringRes(R.string.compass_dimu_wuqu)
        val fuBi = SpanUtils.getStringRes(R.string.compass_dimu_fubi)
        val wenQu = SpanUtils.getStringRes(R.string.compass_dimu_wenqu)
        val jvMen = SpanUtils.getStringRes(R.string.compass_dimu_jumen)
        val poJun = SpanUtils.getStringRes(R.string.compass_dimu_pojun)

        // Both lists start empty and are reassigned inside the matching branch; the else branch
        // leaves them empty, and that is what reaches the layers for a place outside 0..23.
        var row: List<String> = emptyList()
        var dirs: List<String> = emptyList()
        // Several places share one branch: place 9, for example, lands in the 1, 9, 12, 17 branch
        // and returns the same label and lists as place 1. The 24 places split 2+4+4+4+2+4+2+2
        // across the eight branches.
        val gua: String = when (place) {
            0, 16 -> {
                row = listOf(luCun, fuBi, tanLan, wuQu, lianZhen, wenQu, jvMen, poJun)
                // In every branch the 24-entry list opens with the 8-entry list's first name
                // twice, e.g. luCun, luCun for places 0 and 16.
                dirs = listOf(
                    luCun, luCun, jvMen,
                    fuBi, lianZhen, poJun,
                    tanLan, wenQu, luCun,
                    wuQu, jvMen, fuBi,
                    lianZhen, jvMen, tanLan,
                    wenQu, luCun, tanLan,
                    jvMen, wuQu, lianZhen,
                    poJun, tanLan, lianZhen
                )
                "艮卦"
            }
            1, 9, 12, 17 -> {
                row = listOf(jvMen, lianZhen, wenQu, poJun, fuBi, tanLan, luCun, wuQu)
                dirs = listOf(
                    jvMen, jvMen, luCun,
                    lianZhen, fuBi, wuQu,
                    wenQu, tanLan, jvMen,
                    poJun, luCun, lianZhen,
                    fuBi, luCun, wenQu,
                    tanLan, jvMen, wenQu,
                    luCun, poJun, fuBi,
                    wuQu, wenQu, fuBi
                )
                "离卦"
            }
            2, 7, 15, 23 -> {
                row = listOf(lianZhen, jvMen, wuQu, tanLan, luCun, poJun, fuBi, wenQu)
                dirs = listOf(
                    lianZhen, lianZhen, fuBi,
                    jvMen, luCun, wenQu,
                    wuQu, poJun, lianZhen,
                    tanLan, fuBi, jvMen,
                    luCun, fuBi, wuQu,
                    poJun, lianZhen, wuQu,
                    fuBi, tanLan, luCun,
                    wenQu, wuQu, luCun
                )
                "兑卦"
            }
            3, 6, 11, 19 -> {
                row = listOf(poJun, tanLan, fuBi, jvMen, wenQu, lianZhen, wuQu, luCun)
                dirs = listOf(
                    poJun, poJun, wuQu,
                    tanLan, wenQu, luCun,
                    fuBi, lianZhen, poJun,
                    jvMen, wuQu, tanLan,
                    wenQu, wuQu, fuBi,
                    lianZhen, poJun, fuBi,
                    wuQu, jvMen, wenQu,
                    luCun, fuBi, wenQu
                )
                "震卦"
            }
            4, 20 -> {
                row = listOf(wuQu, wenQu, lianZhen, luCun, tanLan, fuBi, poJun, jvMen)
                dirs = listOf(
                    wuQu, wuQu, poJun,
                    wenQu, tanLan, jvMen,
                    lianZhen, fuBi, wuQu,
                    luCun, poJun, wenQu,
                    tanLan, poJun, lianZhen,
                    fuBi, wuQu, lianZhen,
                    poJun, luCun, tanLan,
                    jvMen, lianZhen, tanLan
                )
                "坤卦"
            }
            5, 13, 14, 21 -> {
                row = listOf(fuBi, luCun, poJun, wenQu, jvMen, wuQu, lianZhen, tanLan)
                dirs = listOf(
                    fuBi, fuBi, lianZhen,
                    luCun, jvMen, tanLan,
                    poJun, wuQu, fuBi,
                    wenQu, lianZhen, luCun,
                    jvMen, lianZhen, poJun,
                    wuQu, fuBi, poJun,
                    lianZhen, wenQu, jvMen,
                    tanLan, poJun, jvMen
                )
                "坎卦"
            }
            8, 22 -> {
                row = listOf(wenQu, wuQu, jvMen, fuBi, poJun, luCun, tanLan, lianZhen)
                dirs = listOf(
                    wenQu, wenQu, tanLan,
                    wuQu, poJun, lianZhen,
                    jvMen, luCun, wenQu,
                    fuBi, tanLan, wuQu,
                    poJun, tanLan, jvMen,
                    luCun, wenQu, jvMen,
                    tanLan, fuBi, poJun,
                    lianZhen, jvMen, poJun
                )
                "巽卦"
            }
            10, 18 -> {
                row = listOf(tanLan, poJun, luCun, lianZhen, wuQu, jvMen, wenQu, fuBi)
                dirs = listOf(
                    tanLan, tanLan, wenQu,
                    poJun, wuQu, fuBi,
                    luCun, jvMen, tanLan,
                    lianZhen, wenQu, poJun,
                    wuQu, wenQu, luCun,
                    jvMen, tanLan, luCun,
                    wenQu, lianZhen, wuQu,
                    fuBi, luCun, wuQu
                )
                "乾卦"
            }
            else -> ""
        }
        // The tuple order is center label, 8-entry list, 24-entry list; callers destructure by
        // position, not by name.
        return Triple(gua, row, dirs)
    }

    /**
     * All six slots of layers are filled before requireNoNulls, which throws
     * IllegalArgumentException if any slot stayed null. Adding or removing a layer means changing
     * the array size and the indices together.
     */
    fun buildDimuModel(place: Int): CompassDataModel {
        val layers: Array<CompassSingleLevelData?> = arrayOfNulls(6)
        // Destructuring is positional, so here dirs receives the 8-entry list and row receives the
        // 24-entry list; layer 1 therefore shows eight names and layer 4 shows twenty-four.
        val (gua, dirs, row) = loadDimuTexts(place)
        // borderColor is set as lineColor on every layer at the end, after all constructors have
        // run.
        val borderColor = Color.parseColor("#BF8236")
        val layer1Color = Color.parseColor("#8C5005")
        // 1) 八卦层（首层）
        CompassSingleLevelData(SpanUtils.getStringArrayRes(R.array.dimu_gua_array).toList(), 0f, Color.parseColor("#FDE3C3"), true).also { layers[0] = it }.apply {
            textColor = layer1Color
            padding = SpanUtils.dpToPxInt(6)
        }
        // Layer 1's background is layer1Color, the same color used as text color on layers 0, 3
        // and 4, so foreground and background swap on this ring.
        CompassSingleLevelData(dirs, 0f, layer1Color, true).also { layers[1] = it }.apply {
            textColor = Color.parseColor("#FAD4A5")
        }
        // This three-argument form carries no text; it takes a flag, a pixel size converted from 5
        // dp, and a color.
        CompassSingleLevelData(true, SpanUtils.dpToPxInt(5), Color.parseColor("#BF8236")).also { layers[2] = it }
        CompassSingleLevelData(SpanUtils.getStringArrayRes(R.array.xunlong_level_1).toList(), 0f, Color.parseColor("#FAD4A5"), true).also { layers[3] = it }.apply {
            textSize = SpanUtils.dpToPxFloat(14f)
            textColor = layer1Color
            isBold = true
        }
        CompassSingleLevelData(row, 0f, Color.parseColor("#FEEAD2"), true).also { layers[4] = it }.apply {
            textColor = layer1Color
            textSize = SpanUtils.dpToPxFloat(12f)
            padding = SpanUtils.dpToPxInt(7)
        }
        CompassSingleLevelData(true, SpanUtils.dpToPxInt(8), Color.parseColor("#FDE1BF")).also { layers[5] = it }
        val bitmap = BitmapFactory.decodeResource(AppContextHolder.instance.context.resources, R.drawable.compass_dimu_center)
        // toList keeps the array's index order, which becomes the layer order handed to
        // CompassDataModel.
        val caches = layers.requireNoNulls().toList()
        caches.forEach { it.lineColor = borderColor }
        val dataModel = CompassDataModel(bitmap, caches)
        // For a place outside 0..23 this is the empty string from the else branch.
        dataModel.centerStr = gua
        dataModel.centerTextSize = SpanUtils.dpToPxFloat(15f)
        dataModel.centerTextColor = Color.parseColor("#FCE0BC")
        return dataModel
    }
}
