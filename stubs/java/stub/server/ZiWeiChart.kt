// Stand-in for the chart server's 紫微斗数 computation (the `/algorithm/v2/elrevan/pan/sanhe` call): the 三合盘 of one
// birth, computed here by the classic placement rules, with the Chinese calendar from cn.6tail lunar. Answers in the
// shape SanHePanDataBean parses: twelve palaces in branch order (子 = 0 ... 亥 = 11), each with its stem, branch, palace
// names per layer (本命, 大限, 流年), main stars, lucky and unlucky stars; the twelve decades with their flow years; the
// 四化 of each layer (birth year stem, decade palace stem, flow year stem).
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil

object ZiWeiChart {
    private val GAN = listOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    private val ZHI = listOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
    private val PALACES = listOf("命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "事业", "田宅", "福德", "父母")

    /** 四化 of each year stem: 禄, 权, 科, 忌. */
    private val SI_HUA = listOf(
        listOf("廉贞", "破军", "武曲", "太阳"), listOf("天机", "天梁", "紫微", "太阴"),
        listOf("天同", "天机", "文昌", "廉贞"), listOf("太阴", "天同", "天机", "巨门"),
        listOf("贪狼", "太阴", "右弼", "天机"), listOf("武曲", "贪狼", "天梁", "文曲"),
        listOf("太阳", "武曲", "太阴", "天同"), listOf("巨门", "太阳", "文曲", "文昌"),
        listOf("天梁", "紫微", "左辅", "武曲"), listOf("破军", "巨门", "太阴", "贪狼"),
    )
    private val SI_HUA_TYPES = listOf("禄", "权", "科", "忌")

    /** 禄存 by year stem, and 天魁/天钺 by year stem. */
    private val LU_CUN = listOf(2, 3, 5, 6, 5, 6, 8, 9, 11, 0)
    private val KUI_YUE = listOf(1 to 7, 0 to 8, 11 to 9, 11 to 9, 1 to 7, 0 to 8, 1 to 7, 6 to 2, 3 to 5, 3 to 5)

    /** 五行局 from the 纳音 of the 命宫 stem and branch. */
    private val JU = mapOf('水' to 2, '木' to 3, '金' to 4, '土' to 5, '火' to 6)
    private val JU_NAMES = mapOf(2 to "水二局", 3 to "木三局", 4 to "金四局", 5 to "土五局", 6 to "火六局")

    private fun mod12(v: Int) = ((v % 12) + 12) % 12

    /**
     * [birthday] as digits yyyyMMddHHmm (any separators are dropped), [male] the gender; [liuNianYear] > 0 adds the
     * decade and flow-year layers of that year, [daXianIndex] > 0 (1 the first) the layer of that decade. The settings:
     * [leapMonthType] counts a leap month as its own month (0), the next (1), or its own to the 15th and the next after
     * (2); [tianMaByMonth] places 天马 by the month branch instead of the year branch.
     */
    fun compute(
        name: String, birthday: String, male: Boolean, liuNianYear: Int,
        daXianIndex: Int = 0, leapMonthType: Int = 0, tianMaByMonth: Boolean = false
    ): JsonObject {
        val digits = birthday.filter { it.isDigit() }.padEnd(12, '0')
        val solar = Solar.fromYmdHms(
            digits.substring(0, 4).toInt(), digits.substring(4, 6).toInt(), digits.substring(6, 8).toInt(),
            digits.substring(8, 10).toInt(), digits.substring(10, 12).toInt(), 0
        )
        val lunar = solar.lunar
        val yearGan = lunar.yearGanIndex
        val yearZhi = lunar.yearZhiIndex
        val day = lunar.day
        val nextMonth = lunar.month < 0 && (leapMonthType == 1 || leapMonthType == 2 && day > 15)
        val month = if (nextMonth) Math.abs(lunar.month) % 12 + 1 else Math.abs(lunar.month)
        val hour = lunar.timeZhiIndex

        // 命宫: from 寅 forward to the birth month, then back by the hour; 身宫: forward by the hour.
        val ming = mod12(2 + month - 1 - hour)
        val shen = mod12(2 + month - 1 + hour)
        // Palace stems by 五虎遁: the stem of 寅 follows the year stem.
        val yinGan = (yearGan % 5) * 2 + 2
        fun ganOf(branch: Int) = (yinGan + mod12(branch - 2)) % 10
        val naYin = LunarUtil.NAYIN[GAN[ganOf(ming)] + ZHI[ming]].orEmpty()
        val ju = JU[naYin.lastOrNull()] ?: 2

        // 紫微: the smallest x with (day + x) divisible by the 局; from 寅 count the quotient, then x back (odd) or on (even).
        var x = 0
        while ((day + x) % ju != 0) x++
        val q = (day + x) / ju
        val ziWei = mod12(2 + q - 1 + if (x % 2 == 1) -x else x)
        val tianFu = mod12(4 - ziWei)
        val stars = Array(12) { mutableListOf<String>() }
        listOf("紫微" to 0, "天机" to -1, "太阳" to -3, "武曲" to -4, "天同" to -5, "廉贞" to -8)
            .forEach { (s, o) -> stars[mod12(ziWei + o)] += s }
        listOf("天府" to 0, "太阴" to 1, "贪狼" to 2, "巨门" to 3, "天相" to 4, "天梁" to 5, "七杀" to 6, "破军" to 10)
            .forEach { (s, o) -> stars[mod12(tianFu + o)] += s }

        val luCun = LU_CUN[yearGan]
        val luckyStars = Array(12) { mutableListOf<String>() }
        val badStars = Array(12) { mutableListOf<String>() }
        luckyStars[mod12(10 - hour)] += "文昌"
        luckyStars[mod12(4 + hour)] += "文曲"
        luckyStars[mod12(4 + month - 1)] += "左辅"
        luckyStars[mod12(10 - (month - 1))] += "右弼"
        luckyStars[KUI_YUE[yearGan].first] += "天魁"
        luckyStars[KUI_YUE[yearGan].second] += "天钺"
        luckyStars[luCun] += "禄存"
        // 天马 by the year branch, or by the month branch (正月 寅).
        luckyStars[listOf(2, 11, 8, 5)[(if (tianMaByMonth) month + 1 else yearZhi) % 4]] += "天马"
        badStars[mod12(luCun + 1)] += "擎羊"
        badStars[mod12(luCun - 1)] += "陀罗"
        badStars[mod12(11 - hour)] += "地空"
        badStars[mod12(11 + hour)] += "地劫"

        // Decades: from 命宫, forward for a yang-year man or a yin-year woman, backward otherwise; the first starts at
        // the age of the 局. Ages are counted the Chinese way (1 in the birth year).
        val forward = (yearGan % 2 == 0) == male
        val decadeOf = IntArray(12)
        val daYun = JsonArray()
        for (i in 0 until 12) {
            val branch = mod12(ming + if (forward) i else -i)
            decadeOf[branch] = i
            val start = ju + i * 10
            val years = JsonArray()
            for (age in start until start + 10) {
                val year = lunar.year + age - 1
                val ganZhi = GAN[mod10(year - 4)] + ZHI[mod12(year - 4)]
                years.add(JsonObject().apply {
                    addProperty("yearInt", year)
                    addProperty("year", "${year}年")
                    addProperty("ganZhi", ganZhi)
                    // The year's pillar, then the age: the chart's readers take the two apart.
                    addProperty("age", "$ganZhi${age}岁")
                })
            }
            daYun.add(JsonObject().apply {
                addProperty("index", i + 1)
                addProperty("ageRange", "$start-${start + 9}")
                addProperty("daXianName", PALACES[mod12(ming - branch)])
                addProperty("ganZhi", GAN[ganOf(branch)] + ZHI[branch])
                add("liuNianInfo", years)
            })
        }

        // Layers: 本命 always; the decade asked for or, with only a flow year, the decade that holds it (大); the flow
        // year itself (年).
        val layers = mutableListOf(ming to GAN[yearGan])
        val prefixes = mutableListOf("")
        if (liuNianYear > 0 || daXianIndex > 0) {
            val decade = if (daXianIndex > 0) (daXianIndex - 1).coerceAtMost(11)
            else ((liuNianYear - lunar.year + 1 - ju) / 10).coerceIn(0, 11)
            val decadeMing = mod12(ming + if (forward) decade else -decade)
            layers += decadeMing to GAN[ganOf(decadeMing)]
            prefixes += "大"
        }
        if (liuNianYear > 0) {
            layers += mod12(liuNianYear - 4) to GAN[mod10(liuNianYear - 4)]
            prefixes += "年"
        }
        val starPalace = HashMap<String, Int>()
        for (b in 0 until 12) (stars[b] + luckyStars[b]).forEach { starPalace[it] = b }
        val siHua = JsonArray()
        for ((_, gan) in layers) {
            val list = JsonArray()
            SI_HUA[GAN.indexOf(gan)].forEachIndexed { t, star ->
                val at = starPalace[star] ?: return@forEachIndexed
                list.add(JsonObject().apply {
                    addProperty("siHuaType", SI_HUA_TYPES[t])
                    addProperty("huaXing", star)
                    addProperty("gongIndex", at)
                })
            }
            siHua.add(list)
        }

        val palaces = JsonArray()
        for (b in 0 until 12) {
            val names = JsonArray()
            layers.forEachIndexed { layer, (layerMing, _) ->
                val name = PALACES[mod12(layerMing - b)]
                names.add(if (layer == 0) name else prefixes[layer] + name.first())
            }
            palaces.add(JsonObject().apply {
                addProperty("tianGan", GAN[ganOf(b)])
                addProperty("diZhi", ZHI[b])
                add("gongName", names)
                add("zhuXing", starList(stars[b]))
                add("jiXing", starList(luckyStars[b]))
                add("liuShaXing", starList(badStars[b]))
                add("yiJiXing", JsonArray())
                val start = ju + decadeOf[b] * 10
                addProperty("ageRange", "$start-${start + 9}")
            })
        }
        return JsonObject().apply {
            addProperty("mingGongIndex", ming)
            addProperty("shenGongIndex", shen)
            add("basicInfo", JsonObject().apply {
                addProperty("name", name)
                addProperty("gender", if (male) "男" else "女")
                addProperty("solarText", solar.toYmdHms())
                addProperty("lunarText", lunar.toString())
                addProperty("baZi", lunar.eightChar.toString())
                addProperty("mingJu", JU_NAMES[ju])
                addProperty("yinYang", (if (yearGan % 2 == 0) "阳" else "阴") + if (male) "男" else "女")
            })
            add("shiErGong", palaces)
            add("daYunInfo", daYun)
            add("siHua", siHua)
        }
    }

    private fun mod10(v: Int) = ((v % 10) + 10) % 10

    private fun starList(names: List<String>) = JsonArray().apply {
        names.forEach { n -> add(JsonObject().apply { addProperty("starName", n) }) }
    }
}
