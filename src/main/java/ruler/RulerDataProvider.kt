package ruler

import com.wz.platform.compass.modules.lubanruler.module.bean.DingLanRulerBean
import com.wz.platform.compass.modules.lubanruler.module.bean.FuDeRulerBean
import com.wz.platform.compass.modules.lubanruler.module.bean.LorneToRulerBean
import com.wz.platform.compass.modules.lubanruler.module.bean.LubanRulerBean
import com.wz.platform.compass.modules.lubanruler.module.bean.ZhenZhaiRulerBean

/**
 * The rulers' marks. Each ruler is one row of marks; the data repeats that row for every ruler's length up to
 * the screen's longest entry (5000 cm), as a tape measure does. The Fu De and Zhen Zhai rulers have no table here
 * (the tree holds none), so they answer null and the screen keeps its last ruler strip.
 */
object RulerDataProvider {

    private const val LONGEST_MM = 50000.0

    // name, 吉/凶 reading, then four sub-marks "name:reading".
    private val LUBAN = listOf(
        "财|吉，主财源广进|财德:有财有德|宝库:财宝满库|六合:六合和顺|迎福:迎来福气",
        "病|凶，主病灾缠身|退财:钱财减退|公事:官非诉讼|牢执:牢狱之灾|孤寡:孤独寡居",
        "离|凶，主骨肉分离|长库:财库长存|劫财:钱财被劫|官鬼:官非鬼祟|失脱:遗失脱落",
        "义|吉，主义顺和美|添丁:添丁进口|益利:利益增多|贵子:得生贵子|大吉:大吉大利",
        "官|吉，主官运亨通|顺科:科考顺利|横财:意外之财|进益:收入增加|富贵:富贵荣华",
        "劫|凶，主遭劫受损|死别:生离死别|退口:人口减少|离乡:背井离乡|财失:钱财损失",
        "害|凶，主灾祸侵害|灾至:灾祸降临|死绝:绝后之忧|病临:疾病临身|口舌:口舌是非",
        "本|吉，主本固家兴|财至:财源到来|登科:金榜题名|进宝:招财进宝|兴旺:家业兴旺",
    )

    private val DINGLAN = listOf(
        "丁|吉，主添丁兴旺|福星:福星高照|及第:科举及第|财旺:财运旺盛|登科:金榜题名",
        "害|凶，主灾祸侵害|口舌:口舌是非|病临:疾病临身|死绝:绝后之忧|灾至:灾祸降临",
        "旺|吉，主家运兴旺|天德:天德庇佑|喜事:喜事临门|进宝:招财进宝|纳福:纳福迎祥",
        "苦|凶，主困苦多难|失脱:遗失脱落|官鬼:官非鬼祟|劫财:钱财被劫|无嗣:子嗣艰难",
        "义|吉，主义顺和美|大吉:大吉大利|财旺:财运旺盛|益利:利益增多|天库:天赐财库",
        "官|吉，主官运亨通|富贵:富贵荣华|进宝:招财进宝|横财:意外之财|顺科:科考顺利",
        "死|凶，主丧亡之忧|离乡:背井离乡|死别:生离死别|退丁:人丁减退|失财:钱财损失",
        "兴|吉，主家业兴隆|登科:金榜题名|贵子:得生贵子|添丁:添丁进口|兴旺:家业兴旺",
        "失|凶，主失利损耗|孤寡:孤独寡居|牢执:牢狱之灾|公事:官非诉讼|退财:钱财减退",
        "财|吉，主财源广进|迎福:迎来福气|六合:六合和顺|进宝:招财进宝|财德:有财有德",
    )

    private fun <T> rows(row: List<T>, markMm: Float): List<List<T>> =
        List((LONGEST_MM / (markMm.coerceAtLeast(1f) * row.size)).toInt() + 1) { row }

    private fun marks(table: List<String>) = table.map { line ->
        val parts = line.split("|")
        Triple(parts[0], parts[1], parts.drop(2).map { it.split(":").let { s -> LubanRulerBean.SubBean(s[0], s[1]) } })
    }

    fun lubanRuler(): LubanRulerBean? =
        LubanRulerBean(rows(marks(LUBAN).map { LubanRulerBean.DataBean(it.first, it.second, it.third) }, minOf(app.ruler.SizeConstants.sizeOne(), app.luban.LubanSizes.getInstance().getRulerCunMm())))

    fun withDingLanRuler(): DingLanRulerBean? = dingLanRuler()

    fun dingLanRuler(): DingLanRulerBean? =
        DingLanRulerBean(rows(marks(DINGLAN).map { DingLanRulerBean.DataBean(it.first, it.second, it.third) }, app.ruler.SizeConstants.sizeFour()))

    /** The feng shui ruler (文公尺) reads the Luban ruler's eight marks whole: each mark with its four sub-marks. */
    fun lorneToRuler(): LorneToRulerBean? =
        LorneToRulerBean(rows(marks(LUBAN).map { m ->
            LorneToRulerBean.DataBean(m.first, m.second, m.third.joinToString("，") { it.subname + "：" + it.subDesc })
        }, app.ruler.SizeConstants.sizeFive()))

    fun fuDeRuler(): FuDeRulerBean? = null

    fun zhenZhaiRuler(): ZhenZhaiRulerBean? = null
}
