/*
 * Builds the seven-ring dial model for the twelve-stage cycle. createModel takes zuoShanIndex and
 * isShun and uses them to pick one of eight 12-entry label orders and a two-line center title. It
 * adds those labels to fixed, resource-backed rings as CompassSingleLevelData entries and wraps
 * them in a CompassDataModel. All text and sizes come through SpanUtils and AppContextHolder, so
 * the app context must be available before either method is called.
 */
package app.compass2

import android.graphics.Color
import app.resource.SpanUtils
import app.util.AppContextHolder
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.CompassDataModel
import com.wz.platform.compass.modules.smart.entity.CompassSingleLevelData

object ChangshengDialFactory {
    fun createModel(isShun: Boolean, zuoShanIndex: Int): CompassDataModel {
        // Seven slots, filled by index 0 to 6. The index order is the ring order handed to
        // CompassDataModel, so adding a ring means growing this size and shifting the later
        // indices.
        val list = arrayOfNulls<CompassSingleLevelData>(7)
        val tai = SpanUtils.getStringRes(R.string.compass_changsheng_tai)
        val yang = SpanUtils.getStringRes(R.string.compass_changsheng_yang)
        val changSheng = SpanUtils.getStringRes(R.string.compass_changsheng_changsheng)
        val muYu = SpanUtils.getStringRes(R.string.compass_changsheng_muyu)
        val guanDai = SpanUtils.getStringRes(R.string.compass_changsheng_guandai)
        val linGuan = SpanUtils.getStringRes(R.string.compass_changsheng_linguan)
        val diWang = SpanUtils.getStringRes(R.string.compass_changsheng_diwang)
        val shuai = SpanUtils.getStringRes(R.string.compass_changsheng_shuai)
        val bing = SpanUtils.getStringRes(R.string.compass_changsheng_bing)
        val si = SpanUtils.getStringRes(R.string.compass_changsheng_si)
        val mu = SpanUtils.getStringRes(R.string.compass_changsheng_mu)
        val jue = SpanUtils.getStringRes(R.string.compass_changsheng_jue)
        var changsheng = emptyList<String>()
        var title = ""
        // zuoShanIndex is bucketed into three listed groups of six indices. Every other value
        // falls to the else group, including 6, 7, 14, 15, 22, 23, negatives and anything above
        // 23.
        when (zuoShanIndex) {
            0, 1, 8, 9, 16, 17 -> {
                if (isShun) {
                    // Forward lists run through the cycle in this base order. The other groups'
                    // forward lists are the same cycle started three, six and nine places later;
                    // for example, the 2, 3, 10 group starts at muYu.
                    changsheng = listOf(tai, yang, changSheng, muYu, guanDai, linGuan, diWang, shuai, bing, si, mu, jue)
                    title = "丙阳火局"
                } else {
                    // Reverse lists walk the cycle backwards, and this one is exactly the line
                    // above reversed. The other groups' reverse lists start at other stages, but
                    // every one of the eight lists keeps all twelve entries.
                    changsheng = listOf(jue, mu, si, bing, shuai, diWang, linGuan, guanDai, muYu, changSheng, yang, tai)
                    title = "丁阴火局"
                }
            }

            2, 3, 10, 11, 18, 19 -> {
                if (isShun) {
                    changsheng = listOf(muYu, guanDai, linGuan, diWang, shuai, bing, si, mu, jue, tai, yang, changSheng)
                    title = "甲阳木局"
                } else {
                    changsheng = listOf(bing, shuai, diWang, linGuan, guanDai, muYu, changSheng, yang, tai, jue, mu, si)
                    title = "乙阴木局"
                }
            }

            4, 5, 12, 13, 20, 21 -> {
                if (isShun) {
                    changsheng = listOf(diWang, shuai, bing, si, mu, jue, tai, yang, changSheng, muYu, guanDai, linGuan)
                    title = "壬阳水局"
                } else {
                    changsheng = listOf(linGuan, guanDai, muYu, changSheng, yang, tai, jue, mu, si, bing, shuai, diWang)
                    title = "癸阴水局"
                }
            }

            else -> {
                if (isShun) {
                    changsheng = listOf(si, mu, jue, tai, yang, changSheng, muYu, guanDai, linGuan, diWang, shuai, bing)
                    title = "庚阳金局"
                } else {
                    changsheng = listOf(changSheng, yang, tai, jue, mu, si, bing, shuai, diWang, linGuan, guanDai, muYu)
                    title = "辛阴金局"
                }
            }
        }
        // Appends a second line under the group title. title is never left empty because every
        // when branch assigns it.
        title += "\n十二长生"
        // Ring 0 has no labels and is built with the flag, dp-size and color constructor; ring 6
        // uses the same form.
        val level0 = CompassSingleLevelData(true, SpanUtils.dpToPxInt(45), Color.parseColor("#973220"))
        list[0] = level0
        val level1 = CompassSingleLevelData(
            SpanUtils.getStringArrayRes(R.array.changcheng_level_inner).toList(),
            15f,
            Color.parseColor("#973220"),
            false
        )
        list[1] = level1
        // These settings are applied after the object is stored. The array holds a reference, so
        // the changes still reach the model.
        level1.textColor = Color.parseColor("#FAD4A5")
        level1.textSize = SpanUtils.dpToPxFloat(10f)
        level1.padding = SpanUtils.dpToPxInt(4)
        val level2 = CompassSingleLevelData(
            SpanUtils.getStringArrayRes(R.array.xunlong_level_1).toList(),
            0f,
            Color.parseColor("#FDE3C3"),
            true
        )
        list[2] = level2
        level2.setLineColor(Color.parseColor("#AD6D1D"))
        level2.textColor = Color.parseColor("#784403")
        level2.padding = SpanUtils.dpToPxInt(5)
        // Rings 2, 3 and 4 share the same label array and differ only in the float argument (0,
        // -7.5 and 7.5), colors, text size and padding.
        val level3 = CompassSingleLevelData(
            SpanUtils.getStringArrayRes(R.array.xunlong_level_1).toList(),
            -7.5f,
            Color.parseColor("#8C5005"),
            true
        )
        list[3] = level3
        level3.setLineColor(Color.parseColor("#AD6D1D"))
        level3.textColor = Color.parseColor("#FDE3C3")
        level3.padding = SpanUtils.dpToPxInt(5)
        val level4 = CompassSingleLevelData(
            SpanUtils.getStringArrayRes(R.array.xunlong_level_1).toList(),
            7.5f,
            Color.parseColor("#FAD4A5"),
            true
        )
        list[4] = level4
        level4.textSize = SpanUtils.dpToPxFloat(13f)
        level4.setLineColor(Color.parseColor("#AD6D1D"))
        level4.textColor = Color.parseColor("#784403")
        level4.padding = SpanUtils.dpToPxInt(8)
        // This is the only ring that depends on the inputs; it carries the twelve labels chosen in
        // the when block.
        val level5 = CompassSingleLevelData(
            changsheng,
            0f,
            Color.parseColor("#FEEAD2"),
            true
        )
        list[5] = level5
        level5.textColor = Color.parseColor("#AD6D1D")
        level5.textSize = SpanUtils.dpToPxFloat(14f)
        level5.setLineColor(Color.parseColor("#AD6D1D"))
        val level6 = CompassSingleLevelData(true, SpanUtils.dpToPxInt(10), Color.parseColor("#FDE1BF"))
        list[6] = level6
        // Every slot was filled, so filterNotNull only narrows the type to a non-null list. A slot
        // left unfilled would silently drop that ring.
        val models = list.filterNotNull().toList()
        // The center bitmap is null, so the center shows the title text, styled by the three calls
        // below.
        return CompassDataModel(null, models).apply {
            setCenterStr(title)
            setCenterTextSize(SpanUtils.dpToPxFloat(14f))
            setCenterTextColor(Color.parseColor("#FCE0BC"))
        }
    }

    fun getZuoXiangNames(): List<String> {
        // Reads the array directly from application resources rather than through SpanUtils.
        // asList returns a fixed-size view backed by that array.
        return AppContextHolder.getInstance().context.resources.getStringArray(R.array.changsheng_zuo_xiang).asList()
    }
}
