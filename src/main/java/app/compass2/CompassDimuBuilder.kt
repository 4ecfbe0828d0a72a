/*
 * Builds the ring data for the dimu compass face. buildDimuTexts maps a dizhi index to a trigram
 * name, an 8-entry star list and a 24-entry star list. buildDimuModel stacks those lists with
 * fixed resource arrays, two plain colored rings and a center bitmap into a new CompassDataModel.
 * Star names come from string resources, while the trigram names are fixed literals.
 */
package app.compass2

import android.graphics.BitmapFactory
import android.graphics.Color
import app.resource.dpToPxFloat
import app.resource.dpToPxInt
import app.resource.getStringArrayRes
import app.resource.getStringRes
import app.util.AppContextHolder
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.CompassDataModel
import com.wz.platform.compass.modules.smart.entity.CompassSingleLevelData

object CompassDimuBuilder {

    /**
     * @return [中心卦名, 八格星名, 二十四格星名]
     */
    private fun buildDimuTexts(dizhi: Int): Triple<String, List<String>, List<String>> {
        var doorName = ""

        // r: 禄存, f: 廉贞, d: 贪狼, x: 武曲, q: 辅弼, h: 文曲, t: 巨门, y: 破军
        val r = getStringRes(R.string.compass_dimu_lucun)
        val f = getStringRes(R.string.compass_dimu_lianzhen)
        val d = getStringRes(R.string.compass_dimu_tanlan)
        val x = getStringRes(R.string.compass_dimu_wuqu)
        val q = getStringRes(R.string.compass_dimu_fubi)
        val h = getStringRes(R.string.compass_dimu_wenqu)
        val t = getStringRes(R.string.compass_dimu_jumen)
        val y = getStringRes(R.string.compass_dimu_pojun)

        // 八格的星名
        var doorXing: List<String> = emptyList()
        // 二十四格的星名
        var xingzuo: List<String> = emptyList()

        // Every value from 0 through 23 falls in exactly one branch, so the eight trigrams share
        // the 24 indices unevenly (兑 takes five, 艮 takes two). Any other value matches no branch,
        // and all three results keep their initial values: an empty name and two empty lists.
        when (dizhi) {
            0, 5, 13, 21 -> {
                doorName = "离卦"

                doorXing = listOf(r, f, d, x, q, h, t, y)
                // In every branch, the 24-entry list is the 8-entry list read through one fixed
                // index pattern: 0,0,6,1,4,7,2,5,0,3,6,1,4,6,2,5,0,2,6,3,4,7,2,4. For 坎 below,
                // doorXing[6] is f, so positions 2, 10, 13 and 18 of its xingzuo hold f. Changing
                // one branch's star order means changing both of its lists together to keep this
                // pattern.
                xingzuo = listOf(r, r, t, f, q, y, d, h, r, x, t, f, q, t, d, h, r, d, t, x, q, y, d, q)
            }

            1, 2, 9, 17 -> {
                doorName = "坎卦"

                doorXing = listOf(q, t, x, d, r, y, f, h)
                xingzuo = listOf(q, q, f, t, r, h, x, y, q, d, f, t, r, f, x, y, q, x, f, d, r, h, x, r)
            }

            3, 11, 14, 19, 23 -> {
                doorName = "兑卦"

                doorXing = listOf(f, r, y, h, t, x, q, d)
                xingzuo = listOf(f, f, q, r, t, d, y, x, f, h, q, r, t, q, y, x, f, y, q, h, t, d, y, t)
            }

            4, 12 -> {
                doorName = "艮卦"

                doorXing = listOf(t, q, h, y, f, d, r, x)
                xingzuo = listOf(t, t, r, q, f, x, h, d, t, y, r, q, f, r, h, d, t, h, r, y, f, x, h, f)
            }

            6, 22 -> {
                doorName = "乾卦"

                doorXing = listOf(h, x, t, f, y, r, d, q)
                xingzuo = listOf(h, h, d, x, y, q, t, r, h, f, d, x, y, d, t, r, h, t, d, f, y, q, t, y)
            }

            7, 15, 18 -> {
                doorName = "震卦"

                doorXing = listOf(x, h, q, r, d, f, y, t)
                xingzuo = listOf(x, x, y, h, d, t, q, f, x, r, y, h, d, y, q, f, x, q, y, r, d, t, q, d)
            }

            8, 16 -> {
                doorName = "坤卦"

                doorXing = listOf(y, d, f, t, h, q, x, r)
                xingzuo = listOf(y, y, x, d, h, r, f, q, y, t, x, d, h, x, f, q, y, f, x, t, h, r, f, h)
            }

            10, 20 -> {
                doorName = "巽卦"

                doorXing = listOf(d, y, r, q, x, t, h, f)
                xingzuo = listOf(d, d, h, y, x, f, r, t, d, q, h, y, x, h, r, t, d, r, h, q, x, f, r, x)
            }
        }

        return Triple(doorName, doorXing, xingzuo)
    }

    fun buildDimuModel(dizhi: Int): CompassDataModel {
        // A dizhi outside 0 to 23 is not checked here, so it reaches the levels below as two empty
        // lists and a blank center string.
        val (guaName, doorX, xingzuoX) = buildDimuTexts(dizhi)

        val compassDataList = mutableListOf<CompassSingleLevelData>()

        // This is the same color as the 5 dp separator ring. After the model is created, it is
        // applied to every level, the plain rings included.
        val lineColor = Color.parseColor("#BF8236")


        compassDataList.add(CompassSingleLevelData(
            // gua 八卦
            getStringArrayRes(R.array.dimu_gua_array).toList(),
            0f,
            Color.parseColor("#FDE3C3"),
            true
        ).apply {
            textColor = Color.parseColor("#8C5005")
            padding = dpToPxInt(6)
        })

        compassDataList.add(CompassSingleLevelData(
            // doorX 八格星名
            doorX,
            0f,
            Color.parseColor("#8C5005"),
            true
        ).apply {
            textColor = Color.parseColor("#FAD4A5")
        })

        // 纯色分隔圈
        compassDataList.add(CompassSingleLevelData(true, dpToPxInt(5), Color.parseColor("#BF8236")))

        compassDataList.add(CompassSingleLevelData(
            getStringArrayRes(R.array.xunlong_level_1).toList(),
            0f,
            Color.parseColor("#FAD4A5"),
            true
        ).apply {
            textSize = dpToPxFloat(14f)
            textColor = Color.parseColor("#8C5005")
            bold = true
        })

        compassDataList.add(CompassSingleLevelData(
            // 二十四格星名
            xingzuoX,
            0f,
            Color.parseColor("#FEEAD2"),
            true
        ).apply {
            textColor = Color.parseColor("#8C5005")
            textSize = dpToPxFloat(12f)
            padding = dpToPxInt(7)
        })

        compassDataList.add(CompassSingleLevelData(
            true,
            dpToPxInt(8), // 外圈的高度
            Color.parseColor("#FDE1BF")
        ))

        // The center image is decoded from resources on every call, using the application-wide
        // context from AppContextHolder rather than one supplied by the caller.
        val bgBitmap = BitmapFactory.decodeResource(
            AppContextHolder.instance.context.resources,
            R.drawable.compass_dimu_center
        )

        // The levels keep the order in which they were appended above: dimu_gua_array comes first,
        // and the 8 dp band, which its comment marks as the outer ring, comes last.
        val dimuCompassModel = CompassDataModel(
            bgBitmap, compassDataList
        )

        // 设置每一条圈的线的颜色
        compassDataList.forEach { it.lineColor = lineColor }

        // 设置中心文字
        dimuCompassModel.centerStr = guaName
        dimuCompassModel.centerTextSize = dpToPxFloat(15f)
        dimuCompassModel.centerTextColor = Color.parseColor("#FCE0BC")

        return dimuCompassModel
    }
}
