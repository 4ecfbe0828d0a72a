// Stand-in for the BaZi (八字) chart server that app.repository.BaZiApi calls (api.ApiEndpoints), answered by LocalServer.
// Everything is computed from the request's birth data (name, gender male|female|1|0, birthday as digits
// yyyyMMddHHmm[ss] with any separators), the calendar by cn.6tail lunar:
//   GET /algorithm/v2/bazi/pan/*   the chart (PaiPanTotalDataBean): 基本信息, the four pillars (十神, 藏干, 星运 and 自坐
//       by the 长生 table, 空亡, 纳音; 神煞 none), 大运/小运 with their 流年, the stems' and branches' relations (五合,
//       冲; 六合, 六冲, 害, 三合), the 大运盘, and the 流月/流日/流时 of daYunIndex/liuNianIndex/liuYueIndex/liuRiIndex
//       (those of the present moment when not given, as nowIndex says); isZaoWan=0 counts 晚子时 as the next day.
//       The true solar time is the given time (no longitude is known). /pan/hepan (its* for the other person): both
//       charts and the pairs compared (生肖, 日元, 夫妻宫, the eight characters, 纳音, strongest and weakest element).
//   GET /algorithm/v2/bazi/fortune/new?processTime=  the day's fortune and its week (BaZiNewFortuneDataBean, as a CommonRespBean's data): each
//       field's score from the day's stem as a god of the day master and the day's branch against the day branch
//       (base 60; 财 +25 财运, 官杀 +20 事业, 印 +15 健康, 比劫 +10 健康 -10 财运, 食伤 +15 感情; a man's 财 or a woman's
//       官杀 +15 感情; 六合 +5 all and +10 感情, 冲 -10 all, 害 -8 感情), the tips of the day (财位 from the almanac, colour,
//       numbers and flower of the element that feeds the day master). /fortune: today's colour.
//   GET /algorithm/v2/bazi/archive/analysis  the 命书: the 命盘诊断 (the pillars, the day master and its month, the
//       elements counted, strong or weak by the elements that help the day master) and the other sections read off
//       the same chart by rule: the liked elements (喜用) are the day master's own and its feeder when weak, what it
//       feeds and controls when strong; each pillar's gods, the 长生 stage of the day master on each branch (地势),
//       命宫, 格局 by the month branch's main hidden stem, the 大运 and the coming ten years scored by their elements,
//       the wealth and spouse stars (财; 官杀 for a woman), 夫妻宫 (the day branch) and its relations, 桃花, health by
//       the elements in excess or missing.
//   GET /algorithm/v2/bazi/hehun (male_*, female_*, year)  the 合婚 sections from the two charts' relations.
//   GET /algorithm/v2/bazi/hours  today's twelve hours (stem and branch, 吉/凶 of the hour's god, 宜, 忌).
//   GET /algorithm/v2/bazi/fortune/year (year, type LiuNianYunCheng|LiuYueYunCheng)  the 流年运程 of the year, or the
//       流月运程 of its month (this month in this year, else the first): the pillar's stem as a god of the day master and its
//       branch against the day branch, scored by the day fortune's rules, as sections (整体, 感情, 财富, 事业, 健康).
//   GET /algorithm/v2/bazi/paipan (name, birthday, gender, type=All)  the older edition's chart and analyses (PaiPanBean): the
//       pillars with their gods, hidden stems, 纳音, 长生 and 空亡, each element's state in the birth month (旺相休囚死), the
//       大运, this 大运's ten 流年 and this year's 流月, the elements counted; 性格, 财运, 婚恋 (the spouse star, 六合/三合/害/冲
//       of the year branch for the zodiacs), 事业 and 健康 read off the chart by the 命书's rules.
//   /xingxiu, /chenggu: {} (nothing reads them yet).
package stub.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.nlf.calendar.EightChar
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Date

/**
 * Answers each bazi call with status 200 and a body built here from the request alone: answer
 * picks the call, person turns the prefixed birth fields into a Person, and the section builders
 * read that Person's pillars through the small tables and helpers (god, stage, element, the
 * relations). Nothing is kept between calls; the present moment is read from the clock in each
 * call.
 */
internal object BaZiCalls {
    private const val BASE = "/algorithm/v2/bazi/"
    private const val GAN = "甲乙丙丁戊己庚辛壬癸"
    private const val ZHI = "子丑寅卯辰巳午未申酉戌亥"
    private const val WU_XING = "木火土金水"
    private const val ZHI_WU_XING = "水土木木土火火土金金土水"
    private val HIDDEN = listOf("癸", "己癸辛", "甲丙戊", "乙", "戊乙癸", "丙庚戊", "丁己", "己丁乙", "庚壬戊", "辛", "戊辛丁", "壬甲")
    private val STAGES = listOf("长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养")
    /**
     * CHANG_SHENG[g] is the branch index of stem g's 长生 (stage 0), e.g. 甲 at 亥 (11); stage counts
     * forward from it for even (yang) stems and backward for odd ones.
     */
    private val CHANG_SHENG = listOf(11, 6, 2, 9, 2, 9, 5, 0, 8, 3)
    private val GODS = listOf("比肩" to "劫财", "食神" to "伤官", "偏财" to "正财", "七杀" to "正官", "偏印" to "正印")
    private val NA_YIN = ("海中金 炉中火 大林木 路旁土 剑锋金 山头火 涧下水 城头土 白蜡金 杨柳木 泉中水 屋上土 霹雳火 松柏木 长流水 " +
        "砂中金 山下火 平地木 壁上土 金箔金 覆灯火 天河水 大驿土 钗钏金 桑柘木 大溪水 沙中土 天上火 石榴木 大海水").split(" ")
    private val COLORS = listOf("#3BA55C", "#E5484D", "#A07A4F", "#E0A526", "#3B7DD8")
    private val COLOR_NAMES = listOf("绿色", "红色", "黄色", "白色", "黑色")
    private val NUMBERS = listOf("3、8", "2、7", "5、0", "4、9", "1、6")
    private val FLOWERS = listOf("绿萝", "玫瑰", "向日葵", "百合", "水仙")
    private val GUA = listOf("离", "坎", "坤", "震", "巽", "", "乾", "兑", "艮")
    private val PILLARS = listOf("年", "月", "日", "时")
    private val gson = Gson()

    fun handles(path: String) = path.startsWith(BASE) && path.removePrefix(BASE).let {
        it.startsWith("pan/") || it in listOf("paipan", "fortune/new", "fortune", "fortune/year", "archive/analysis", "hehun", "hours", "xingxiu", "chenggu")
    }

    fun answer(path: String, p: Map<String, String>): Pair<Int, JsonElement> {
        val call = path.removePrefix(BASE)
        // Only an explicit "0" turns it off; a missing isZaoWan counts as on.
        val zaoWan = p["isZaoWan"] != "0"
        val body: Any = when (call) {
            "pan/hepan" -> mapOf("hePan" to hePan(person(p, "", zaoWan), person(p, "its", zaoWan)))
            "fortune/new" -> mapOf("code" to "200", "data" to newFortune(person(p, "", zaoWan), solar(p["processTime"] ?: ""))) // BaZiApi reads it as a CommonRespBean
            "fortune" -> mapOf("today" to mapOf("color" to COLOR_NAMES[feeder(person(p, "", zaoWan))]))
            "archive/analysis" -> mingShu(person(p, "", zaoWan))
            "hehun" -> heHun(person(p, "male_", zaoWan, true), person(p, "female_", zaoWan, false), p["year"]?.toIntOrNull() ?: Solar(Date()).year)
            "hours" -> mapOf("hours" to Solar(Date()).lunar.times.take(12).map {
                mapOf("zhi" to it.zhi, "ganZhi" to it.ganZhi, "luck" to it.tianShenLuck, "yi" to it.yi, "ji" to it.ji)
            })
            "fortune/year" -> typedYear(person(p, "", zaoWan), p["year"]?.toIntOrNull() ?: Solar(Date()).year, p["type"].orEmpty())
            "paipan" -> olderPaiPan(person(p, "", zaoWan))
            "xingxiu", "chenggu" -> emptyMap<String, Any>()
            else -> chart(person(p, "", zaoWan), p)
        }
        return 200 to gson.toJsonTree(body)
    }

    private class Person(val name: String, val male: Boolean, val solar: Solar, zaoWan: Boolean) {
        val lunar: Lunar = solar.lunar
        val eightChar: EightChar = lunar.eightChar.apply { sect = if (zaoWan) 2 else 1 }
        val pillars = listOf(eightChar.year, eightChar.month, eightChar.day, eightChar.time)
        val dayGan = eightChar.dayGan
    }

    private fun person(p: Map<String, String>, prefix: String, zaoWan: Boolean, male: Boolean? = null): Person {
        // With prefix "its" the key is capitalised (itsName, itsGender, itsBirthday); other
        // prefixes are simply put in front.
        fun arg(key: String) = p[prefix + (if (prefix == "its") key.replaceFirstChar { it.uppercase() } else key)].orEmpty()
        val gender = arg("gender")
        // A given male (as heHun passes) wins over the gender field; otherwise only "male" or "1"
        // counts as a man.
        return Person(arg("name"), male ?: (gender == "male" || gender == "1"), solar(arg("birthday")), zaoWan)
    }

    private fun solar(text: String): Solar {
        // Only the digits count: "1990-05-17 08:30" gives 1990, 5, 17, 8, 30, 0; fewer than eight
        // digits give the present moment, and a missing hour, minute or second is 0.
        val d = text.filter { it.isDigit() }
        if (d.length < 8) return Solar(Date())
        fun n(from: Int) = d.substring(from, minOf(from + 2, d.length)).toIntOrNull() ?: 0
        return Solar.fromYmdHms(d.substring(0, 4).toInt(), n(4), n(6), n(8), n(10), n(12))
    }

    private fun mod(v: Int, m: Int) = ((v % m) + m) % m
    private fun element(c: Char) = if (c in GAN) GAN.indexOf(c) / 2 else WU_XING.indexOf(ZHI_WU_XING[ZHI.indexOf(c)])
    private fun god(dayGan: String, gan: Char): String {
        val d = GAN.indexOf(dayGan[0]); val o = GAN.indexOf(gan)
        // The element step from the day master picks the pair (0 same, 1 it feeds, 2 it controls,
        // 3 controls it, 4 feeds it), the two stems' parity picks the member: day 甲 (0) and 庚 (6)
        // give GODS[3] with the same parity, so 七杀.
        val pair = GODS[mod(o / 2 - d / 2, 5)]
        return if (d % 2 == o % 2) pair.first else pair.second
    }
    private fun stage(gan: Char, zhi: Char): String {
        val g = GAN.indexOf(gan); val z = ZHI.indexOf(zhi)
        // 甲 (g 0) on 子 (z 0): mod(0 - 11, 12) = 1, 沐浴; 乙 (g 1, start 6) on 午 gives 0, 长生.
        return STAGES[if (g % 2 == 0) mod(z - CHANG_SHENG[g], 12) else mod(CHANG_SHENG[g] - z, 12)]
    }
    /**
     * The position in the sixty-pair cycle, e.g. 丙寅 is 2, so its 纳音 is NA_YIN[1], each 纳音 covering
     * two neighbouring pairs; gz must be a real pair (stem and branch of the same parity) or first
     * throws.
     */
    private fun jiaZi(gz: String) = (0 until 60).first { it % 10 == GAN.indexOf(gz[0]) && it % 12 == ZHI.indexOf(gz[1]) }
    /**
     * Branch minus stem is the branch that opens the pair's ten-pair round; the two branches after
     * its tenth are the empty ones: 甲子 and 丙寅 both give 戌亥.
     */
    private fun kongWang(gz: String) = mod(ZHI.indexOf(gz[1]) - GAN.indexOf(gz[0]), 12).let { "${ZHI[mod(it + 10, 12)]}${ZHI[mod(it + 11, 12)]}" }
    private fun value(text: String, c: Char? = null) = mapOf("value" to text, "color" to c?.let { COLORS[element(it)] })

    /** The cells of one pillar (or 运) [gz] as the day master [dayGan] sees it; [isDay] names the day stem 日主. */
    private fun cells(dayGan: String, gz: String, isDay: Boolean = false): MutableMap<String, Any?> = mutableMapOf(
        "tianGan" to value(gz.substring(0, 1), gz[0]),
        "diZhi" to value(gz.substring(1, 2), gz[1]),
        "shiShen" to value(if (isDay) "日主" else god(dayGan, gz[0])),
        "zhiShen" to HIDDEN[ZHI.indexOf(gz[1])].map {
            mapOf("value" to god(dayGan, it), "zangGan" to "$it", "wuxing" to "${WU_XING[element(it)]}", "color" to COLORS[element(it)])
        },
        "changSheng" to value(stage(dayGan[0], gz[1])),
        "ziZuo" to value(stage(gz[0], gz[1])),
        "kongWang" to value(kongWang(gz)),
        "naYin" to value(NA_YIN[jiaZi(gz) / 2]),
        "shenSha" to emptyList<Any>()
    )

    private fun stemRelation(a: Char, b: Char): String? {
        val x = GAN.indexOf(a); val y = GAN.indexOf(b)
        // 合 joins stems five apart (甲己), 冲 stems six apart (甲庚, 乙辛).
        return when { x != y && x % 5 == y % 5 -> "合"; Math.abs(x - y) == 6 -> "冲"; else -> null }
    }
    private fun branchRelation(a: Char, b: Char): String? {
        val x = ZHI.indexOf(a); val y = ZHI.indexOf(b)
        // 六合 branches sum to 1 mod 12 (子丑, or 午未 as 6 + 7), 害 branches to 7 (子未); a branch never
        // relates to itself.
        return when { mod(x + y, 12) == 1 -> "六合"; Math.abs(x - y) == 6 -> "六冲"; mod(x + y, 12) == 7 -> "害"; else -> null }
    }

    /** The relations among [gzs]' stems and among their branches (三合 when three branches make one). */
    private fun tuShi(gzs: List<String>): Pair<List<Any>, List<Any>> {
        fun pairs(at: Int, relation: (Char, Char) -> String?) = gzs.indices.flatMap { i ->
            (i + 1 until gzs.size).mapNotNull { j ->
                relation(gzs[i][at], gzs[j][at])?.let { mapOf("zhuIndexList" to listOf("$i", "$j"), "ganZhi" to listOf("${gzs[i][at]}", "${gzs[j][at]}"), "relation" to it) }
            }
        }
        // Branches with the same index mod 4 make one 三合 (申子辰 are 8, 0, 4); all three distinct
        // branches must appear, each named by its first pillar.
        val sanHe = (0 until 4).mapNotNull { g ->
            val members = gzs.indices.filter { ZHI.indexOf(gzs[it][1]) % 4 == g }.distinctBy { gzs[it][1] }
            if (members.size == 3) mapOf("zhuIndexList" to members.map { "$it" }, "ganZhi" to members.map { "${gzs[it][1]}" }, "relation" to "三合") else null
        }
        // `to` binds looser than `+`, so the 三合 entries join the branch relations.
        return pairs(0, ::stemRelation) to pairs(1, ::branchRelation) + sanHe
    }

    private fun yun(person: Person, gz: String, index: Int, year: Int, age: Int, liuNian: List<Any>?): Map<String, Any?> =
        cells(person.dayGan, gz).apply {
            putAll(mapOf("index" to index, "year" to year, "age" to "${age}岁", "liuNian" to liuNian))
            tuShi(person.pillars + gz).let { put("tianGanTuShi", it.first); put("diZhiTuShi", it.second) }
        }

    private fun liuItem(person: Person, gz: String, index: Int) = cells(person.dayGan, gz).apply {
        put("index", index)
        tuShi(person.pillars + gz).let { put("tianGanTuShi", it.first); put("diZhiTuShi", it.second) }
    }

    private fun userInfo(person: Person) = mapOf(
        "name" to person.name,
        "solarText" to person.solar.toYmdHms().substring(0, 16),
        "lunarText" to person.lunar.run { "${yearInChinese}年${monthInChinese}月${dayInChinese} ${timeZhi}时" }
    )

    private fun pan(person: Person): Map<String, Any> {
        // daYun[0] is the span before the first 大运, whose 小运 fill xiaoYun; the 大运 list starts at
        // index 1.
        val daYun = person.eightChar.getYun(if (person.male) 1 else 0).daYun
        fun liuNian(index: Int) = daYun[index].liuNian.map { yun(person, it.ganZhi, it.index, it.year, it.age, null) }
        val tuShi = tuShi(person.pillars)
        return mapOf(
            "siZhu" to person.pillars.mapIndexed { i, gz -> cells(person.dayGan, gz, i == 2) },
            "daYun" to (1 until daYun.size).map { yun(person, daYun[it].ganZhi, it, daYun[it].startYear, daYun[it].startAge, liuNian(it)) },
            "xiaoYun" to daYun[0].xiaoYun.map { yun(person, it.ganZhi, 0, it.year, it.age, liuNian(0)) },
            "tianGanTuShi" to tuShi.first, "diZhiTuShi" to tuShi.second
        )
    }

    private fun chart(person: Person, p: Map<String, String>): Map<String, Any?> {
        val yun = person.eightChar.getYun(if (person.male) 1 else 0)
        val now = Solar(Date())
        val daYunIndex = p["daYunIndex"]?.toIntOrNull() ?: yun.daYun.indexOfLast { it.startYear <= now.year }.coerceAtLeast(0)
        val liuNians = yun.daYun[daYunIndex].liuNian
        val liuNian = liuNians.firstOrNull { it.index == p["liuNianIndex"]?.toIntOrNull() } ?: liuNians.firstOrNull { it.year == now.year } ?: liuNians.first()
        // The 流月 count from the 寅 month: 寅 (2) gives 0, 丑 (1) gives 11.
        val liuYueIndex = p["liuYueIndex"]?.toIntOrNull() ?: mod(ZHI.indexOf(now.lunar.monthZhiExact[0]) - 2, 12)
        val liuYue = liuNian.liuYue[liuYueIndex]
        // the days of that month: from a little before its 节 on, while the month pillar is the month's
        val days = generateSequence(Solar.fromYmd(liuNian.year, 2, 1).next(liuYueIndex * 30 - 10)) { it.next(1) }.take(75)
            .filter { it.lunar.monthInGanZhiExact == liuYue.ganZhi }.toList()
        // Today's position among those days, else the first; the clamp below turns an index past
        // the month's end into its last day.
        val liuRiIndex = p["liuRiIndex"]?.toIntOrNull() ?: days.indexOfFirst { it.toYmd() == now.toYmd() }.coerceAtLeast(0)
        val day = days[liuRiIndex.coerceAtMost(days.size - 1)]
        val hours = (0 until 12).map { Solar.fromYmdHms(day.year, day.month, day.day, it * 2, 0, 0).lunar.timeInGanZhi }
        val xiPan = mapOf("info" to userInfo(person), "pan" to pan(person))
        return mapOf(
            "info" to baseInfo(person), "xiPan" to xiPan, "paiPan" to xiPan, "daYunPan" to daYunPan(person, yun),
            "siZhuTuShi" to tuShi(person.pillars).let { mapOf("tianGanTuShi" to it.first, "diZhiTuShi" to it.second) },
            "explain" to mapOf("shenSha" to emptyList<Any>()),
            "liuYue" to liuNian.liuYue.map { liuItem(person, it.ganZhi, it.index) },
            "liuRi" to days.mapIndexed { i, it -> liuItem(person, it.lunar.dayInGanZhiExact, i) },
            "liuShi" to hours.mapIndexed { i, gz -> liuItem(person, gz, i) },
            "nowIndex" to listOf(daYunIndex, liuNian.index, liuYueIndex, liuRiIndex, ZHI.indexOf(now.lunar.timeZhi[0]))
        )
    }

    private fun baseInfo(person: Person): Map<String, String> {
        val ec = person.eightChar; val lunar = person.lunar
        val prev = lunar.prevJie; val next = lunar.nextJie
        // The year the 年柱 belongs to: one less when the pillar is not the solar year's own ((year
        // - 4) gives 甲子 for 1984), i.e. for a birth before 立春.
        val year = person.solar.year - if (ec.year == "${GAN[mod(person.solar.year - 4, 10)]}${ZHI[mod(person.solar.year - 4, 12)]}") 0 else 1
        // A man of 1990 gets mod(11 - 1, 9) = 1, 坎; a woman mod(1 + 4, 9) = 5, turned to 8, 艮;
        // index 5 is never read.
        val gua = if (person.male) mod(11 - year % 9, 9).let { if (it == 5) 2 else it } else mod(year % 9 + 4, 9).let { if (it == 5) 8 else it }
        // 人元司令: the month branch's hidden stems from the last one on, seven days each, the main stem the rest
        val hidden = HIDDEN[ZHI.indexOf(ec.monthZhi[0])].reversed()
        val days = ((person.solar.julianDay - prev.solar.julianDay).toInt())
        // E.g. 寅 hides 甲丙戊, read as 戊丙甲: ten days after the 节 give 丙, twenty or more the last, 甲.
        val siLing = hidden[minOf(days / 7, hidden.length - 1)]
        return mapOf(
            "name" to person.name, "gender" to if (person.male) "男" else "女",
            "yinYang" to if (GAN.indexOf(ec.yearGan[0]) % 2 == 0) "阳" else "阴", "qianKun" to if (person.male) "乾造" else "坤造",
            "solarText" to userInfo(person)["solarText"]!!, "lunarText" to userInfo(person)["lunarText"]!!,
            "sunTime" to person.solar.toYmdHms().substring(0, 16), "shengXiao" to lunar.yearShengXiaoByLiChun,
            "xingZuo" to person.solar.xingZuo + "座", "xingXiu" to lunar.xiu + lunar.zheng + lunar.animal,
            "renYuanSiLingFenYe" to "$siLing${WU_XING[element(siLing)]}用事", "jieQiDesc" to "出生于${prev.name}后${days}天",
            "preJieQi" to "${prev.name} ${prev.solar.toYmdHms()}", "nextJieQi" to "${next.name} ${next.solar.toYmdHms()}",
            "taiYuan" to ec.taiYuan, "taiXi" to ec.taiXi, "mingGong" to ec.mingGong, "shenGong" to ec.shenGong,
            "mingGua" to GUA[gua] + "卦", "kongWang" to ec.dayXunKong
        )
    }

    private fun daYunPan(person: Person, yun: com.nlf.calendar.eightchar.Yun): Map<String, Any> {
        fun entry(gz: String, age: Int, year: Int) = mapOf(
            "age" to "$age", "year" to "$year", "shiShen" to god(person.dayGan, gz[0]), "tg" to gz.substring(0, 1), "dz" to gz.substring(1, 2),
            "tgColor" to COLORS[element(gz[0])], "dzColor" to COLORS[element(gz[1])],
            "zhiShen" to HIDDEN[ZHI.indexOf(gz[1])].map { god(person.dayGan, it) }, "changSheng" to stage(person.dayGan[0], gz[1])
        )
        return mapOf(
            "info" to userInfo(person),
            "daYun" to yun.daYun.drop(1).map { entry(it.ganZhi, it.startAge, it.startYear) },
            "xiaoYun" to yun.daYun[0].xiaoYun.map { entry(it.ganZhi, it.age, it.year) - "zhiShen" - "changSheng" },
            "qiDaYun" to "出生后${yun.startYear}年${yun.startMonth}个月${yun.startDay}天起运"
        )
    }

    /** The element that feeds (生) the day master. */
    private fun feeder(person: Person) = mod(GAN.indexOf(person.dayGan[0]) / 2 - 1, 5)

    /**
     * Counts the eight characters by their own element (a branch by its main element, not its
     * hidden stems), so the counts always add up to 8.
     */
    private fun elementCounts(person: Person) = IntArray(5).also { c -> person.pillars.forEach { gz -> c[element(gz[0])]++; c[element(gz[1])]++ } }

    private fun diagnosis(person: Person): Map<String, Any> {
        val counts = elementCounts(person)
        val own = GAN.indexOf(person.dayGan[0]) / 2
        // The day master's own element and its feeder; 4 or more of the 8 is 偏强, the same cut
        // mingShu and olderPaiPan use.
        val help = counts[own] + counts[mod(own - 1, 5)]
        val missing = (0 until 5).filter { counts[it] == 0 }.joinToString("") { "${WU_XING[it]}" }
        fun item(title: String, vararg dec: String) = mapOf("title" to title, "dec" to dec.toList())
        return mapOf(
            "title" to "命盘诊断", "year" to person.pillars[0], "month" to person.pillars[1], "day" to person.pillars[2],
            "dec" to listOf(
                item("日主", "日主${person.dayGan}${WU_XING[own]}，生于${person.eightChar.monthZhi}月，月令为${stage(person.dayGan[0], person.eightChar.monthZhi[0])}。"),
                item("五行", (0 until 5).joinToString(" ") { "${WU_XING[it]}${counts[it]}" } + if (missing.isEmpty()) "，五行俱全。" else "，五行缺$missing。"),
                item("强弱", "同类与生扶之五行共${help}个，日主${if (help >= 4) "偏强" else "偏弱"}。")
            )
        )
    }

    private fun scores(person: Person, gz: String): List<Float> {
        val god = god(person.dayGan, gz[0])
        val s = floatArrayOf(60f, 60f, 60f, 60f) // 财运, 事业, 感情, 健康
        when (GODS.indexOfFirst { god == it.first || god == it.second }) {
            0 -> { s[3] += 10; s[0] -= 10 }
            1 -> s[2] += 15
            2 -> { s[0] += 25; if (person.male) s[2] += 15 }
            3 -> { s[1] += 20; if (!person.male) s[2] += 15 }
            4 -> s[3] += 15
        }
        // E.g. a man with day master 甲 on a 戊 day (偏财) gets 财运 85 and 感情 75; a 六冲 with the day
        // branch then takes 10 from each: 75, 50, 65, 50.
        when (branchRelation(gz[1], person.eightChar.dayZhi[0])) {
            "六合" -> { for (i in 0..3) s[i] += 5; s[2] += 10 }
            "六冲" -> for (i in 0..3) s[i] -= 10
            "害" -> s[2] -= 8
        }
        return s.map { it.coerceIn(30f, 98f) }
    }

    private fun newFortune(person: Person, day: Solar): Map<String, Any> {
        fun dayGz(d: Solar) = d.lunar.dayInGanZhiExact
        val gz = dayGz(day)
        val s = scores(person, gz)
        // "相六合" becomes "合" and "相六冲" becomes "冲"; 害 stays "相害".
        val relation = branchRelation(gz[1], person.eightChar.dayZhi[0])?.let { "相$it".replace("相六", "") } ?: "无冲合"
        val feed = feeder(person)
        val today = mapOf(
            "caiYunScore" to s[0], "shiYeScore" to s[1], "ganQingScore" to s[2], "jianKangScore" to s[3],
            "generalComment" to "今日${gz}日，天干${gz[0]}是日主${person.dayGan}的${god(person.dayGan, gz[0])}，地支${gz[1]}与日支${person.eightChar.dayZhi}$relation。",
            "tips" to listOf("财位" to day.lunar.dayPositionCaiDesc, "幸运色" to COLOR_NAMES[feed], "幸运数字" to NUMBERS[feed], "幸运花" to FLOWERS[feed])
                .map { mapOf("title" to it.first, "value" to it.second) }
        )
        // The calendar's week is 0 for Sunday, so a Sunday steps back six days to its Monday.
        val monday = day.next(-mod(day.week - 1, 7))
        val week = (0 until 7).map { monday.next(it) }
        val weekScores = week.map { d -> Math.round(scores(person, dayGz(d)).average()).toInt() }
        val best = weekScores.indices.maxByOrNull { weekScores[it] }!!
        // The last three days' mean against the first three's; a gap over 3 either way gives 上升 or
        // 下降.
        val trend = weekScores.takeLast(3).average() - weekScores.take(3).average()
        val tag = if (trend > 3) "上升" else if (trend < -3) "下降" else "平稳"
        return mapOf("today" to today, "week" to mapOf(
            "tag" to tag,
            "figures" to listOf(mapOf("comment" to listOf("本周运势$tag，周${"一二三四五六日"[best]}最佳。", "均分${weekScores.average().toInt()}"), "scores" to weekScores)),
            "yunShi" to week.map { d -> dayGz(d).let { mapOf("content" to "${it}日，天干${it[0]}为日主之${god(person.dayGan, it[0])}。") } }
        ))
    }

    private fun yunCheng(person: Person, gz: String, what: String): List<Map<String, Any>> {
        val s = scores(person, gz)
        val relation = branchRelation(gz[1], person.eightChar.dayZhi[0])?.let { "相$it".replace("相六", "") } ?: "无冲合"
        fun level(v: Float) = if (v >= 75) "旺盛，宜积极进取" else if (v >= 60) "平稳，宜稳中求进" else "低迷，宜守不宜攻"
        fun section(title: String, vararg text: String) = mapOf("biao_ti" to title, "fen_xi" to text.toList())
        return listOf(
            section("整体运势", "$what${gz}，天干${gz[0]}是日主${person.dayGan}的${god(person.dayGan, gz[0])}，地支${gz[1]}与日支${person.eightChar.dayZhi}$relation。",
                "综合得分${Math.round(s.average())}分，整体${level(s.average().toFloat())}。"),
            section("感情运势", "感情${Math.round(s[2])}分，${level(s[2])}。"),
            section("财富运势", "财运${Math.round(s[0])}分，${level(s[0])}。"),
            section("事业运势", "事业${Math.round(s[1])}分，${level(s[1])}。"),
            section("健康运势", "健康${Math.round(s[3])}分，${level(s[3])}。"),
        )
    }

    private fun typedYear(person: Person, year: Int, type: String): Map<String, Any> {
        if (type == "LiuYueYunCheng") {
            val now = Solar(Date())
            // Outside the present year the 流月 is January's; its pillar is the exact month pillar
            // on the 15th.
            val index = if (now.year == year) now.month - 1 else 0
            val gz = Solar.fromYmd(year, index + 1, 15).lunar.monthInGanZhiExact
            return mapOf("liu_yue_yun_cheng" to listOf(mapOf("liu_yue_index" to index, "gan_zhi" to gz, "yun_cheng" to yunCheng(person, gz, "${year}年${index + 1}月流月"))))
        }
        val gz = Solar.fromYmd(year, 7, 1).lunar.yearInGanZhiByLiChun
        return mapOf("liu_nian_yun_cheng" to listOf(mapOf("gan_zhi" to gz, "yun_cheng" to yunCheng(person, gz, "${year}年流年"))))
    }

    private fun pair(a: String, b: String, relation: String?) = mapOf(
        "value1" to listOf(a), "value2" to listOf(b),
        "dec" to listOf(mapOf("title" to (relation ?: "平"), "dec" to listOf("${a}与$b${relation?.let { "相$it".replace("相六", "") } ?: "无冲合"}")))
    )

    private fun hePan(one: Person, two: Person): Map<String, Any> {
        val a = one.eightChar; val b = two.eightChar
        val chars = listOf("nianGan", "nianZhi", "yueGan", "yueZhi", "riGan", "riZhi", "shiGan", "shiZhi")
        fun strongest(p: Person, max: Boolean): String {
            val c = elementCounts(p)
            return WU_XING[if (max) c.indices.maxByOrNull { c[it] }!! else c.indices.minByOrNull { c[it] }!!].toString()
        }
        return mapOf(
            "user1" to mapOf("info" to userInfo(one), "pan" to pan(one)), "user2" to mapOf("info" to userInfo(two), "pan" to pan(two)),
            "jiChu" to mapOf(
                "shengXiao" to pair(one.lunar.yearShengXiaoByLiChun, two.lunar.yearShengXiaoByLiChun, branchRelation(a.yearZhi[0], b.yearZhi[0])),
                "riYuan" to pair(a.dayGan, b.dayGan, stemRelation(a.dayGan[0], b.dayGan[0])),
                "fuQiGong" to pair(a.dayZhi, b.dayZhi, branchRelation(a.dayZhi[0], b.dayZhi[0]))
            ),
            "siZhu" to chars.indices.associate { i ->
                val x = one.pillars[i / 2][i % 2]; val y = two.pillars[i / 2][i % 2]
                // Even i are stems, odd i branches, of pillar i / 2.
                chars[i] to pair("$x", "$y", if (i % 2 == 0) stemRelation(x, y) else branchRelation(x, y))
            },
            "naYin" to mapOf("nianNaYin" to pair(a.yearNaYin, b.yearNaYin, null), "riNaYin" to pair(a.dayNaYin, b.dayNaYin, null)),
            "shenSha" to mapOf("fuQiGong" to pair(a.dayZhi, b.dayZhi, branchRelation(a.dayZhi[0], b.dayZhi[0])) + mapOf(
                "relation1" to (branchRelation(a.dayZhi[0], b.yearZhi[0]) ?: "平"), "relation2" to (branchRelation(b.dayZhi[0], a.yearZhi[0]) ?: "平")
            )),
            "wuXing" to mapOf("maxWuXing" to pair(strongest(one, true), strongest(two, true), null), "minWuXing" to pair(strongest(one, false), strongest(two, false), null))
        )
    }

    private fun heHun(male: Person, female: Person, year: Int): Map<String, Any> {
        val m = male.eightChar; val f = female.eightChar
        val relations = listOf(
            "生肖" to branchRelation(m.yearZhi[0], f.yearZhi[0]), "日元" to stemRelation(m.dayGan[0], f.dayGan[0]),
            "夫妻宫" to branchRelation(m.dayZhi[0], f.dayZhi[0])
        )
        // Each of the three relations adds 10 (合, 六合), takes 10 (冲, 六冲) or takes 5 (害): zodiacs in
        // 六合 with day stems in 冲 give 70; the sum is kept within 40..98.
        val score = (70 + relations.sumOf { (_, r) -> when (r) { "合", "六合" -> 10; "六冲", "冲" -> -10; "害" -> -5; else -> 0 }.toInt() }).coerceIn(40, 98)
        fun item(title: String, vararg dec: String) = mapOf("title" to title, "dec" to dec.toList())
        fun section(vararg items: Map<String, Any>) = mapOf("dec" to items.toList())
        val yearGz = "${GAN[mod(year - 4, 10)]}${ZHI[mod(year - 4, 12)]}"
        fun wealth(p: Person) = p.pillars.joinToString("").count { it in GAN && god(p.dayGan, it).endsWith("财") }
        val crises = relations.filter { it.second == "六冲" || it.second == "冲" || it.second == "害" }
        return mapOf(
            "jiXiongBean" to mapOf("score" to score, "fenxiList" to relations.map { (t, r) -> item(t, "双方$t${r ?: "无冲合"}") }),
            "xingGeFenXi" to section(item("男方", "日主${m.dayGan}${WU_XING[element(m.dayGan[0])]}"), item("女方", "日主${f.dayGan}${WU_XING[element(f.dayGan[0])]}")),
            "yunShiInfo" to section(item("男方", "${year}年流年${yearGz}为男方之${god(m.dayGan, yearGz[0])}"), item("女方", "${year}年流年${yearGz}为女方之${god(f.dayGan, yearGz[0])}")),
            "caiFuFenXi" to section(item("男方", "命中财星${wealth(male)}个"), item("女方", "命中财星${wealth(female)}个")),
            "wangFuQiFenXi" to section(item("日元", "${m.dayGan}与${f.dayGan}${stemRelation(m.dayGan[0], f.dayGan[0]) ?: "无合冲"}")),
            "hunHouShengHuo" to section(item("夫妻宫", "${m.dayZhi}与${f.dayZhi}${branchRelation(m.dayZhi[0], f.dayZhi[0]) ?: "无冲合"}")),
            "baziDianPing" to section(item("纳音", "男方${m.yearNaYin}，女方${f.yearNaYin}")),
            "wanJiuFangAn" to mapOf("fangAnData" to item("化解方案", "男方宜${WU_XING[feeder(male)]}，女方宜${WU_XING[feeder(female)]}"),
                "zhuYiData" to item("注意事项", if (crises.isEmpty()) "双方无冲害，和睦相处即可" else "双方有${crises.size}处冲害，宜互相体谅")),
            "weiJiBean" to mapOf(
                "hunBianYuCe" to crises.map { (t, r) -> item(t, "双方$t$r") },
                "weiJiFenXi" to item("危机分析", if (crises.isEmpty()) "双方无冲害" else "双方有${crises.size}处冲害")
            )
        )
    }

    private val TRAITS = listOf("仁慈正直，积极向上", "热情开朗，做事急进", "稳重守信，包容踏实", "果断刚毅，重义讲理", "聪明灵活，善于变通")
    private val ORGANS = listOf("肝胆", "心与小肠", "脾胃", "肺与大肠", "肾与膀胱")
    private val STAGE_TEXT = mapOf("长生" to "初生向荣", "沐浴" to "多变不稳", "冠带" to "渐有成就", "临官" to "自立有为", "帝旺" to "鼎盛有力",
        "衰" to "由盛转平", "病" to "力有不逮", "死" to "沉寂收敛", "墓" to "收藏积蓄", "绝" to "青黄不接", "胎" to "孕育新机", "养" to "休养待发")

    /** The 命书 of [person] (ArchiveAnalysisTotalBean): every section read off the chart by the rules above. */
    private fun mingShu(person: Person): Map<String, Any> {
        val counts = elementCounts(person)
        val own = GAN.indexOf(person.dayGan[0]) / 2
        val strong = counts[own] + counts[mod(own - 1, 5)] >= 4
        // Strong: what the day master feeds and controls; weak: its own element and its feeder. A
        // weak 甲 (木) likes 木水 and shuns 土金.
        val xi = if (strong) listOf(mod(own + 1, 5), mod(own + 2, 5)) else listOf(own, mod(own - 1, 5))
        val ji = if (strong) listOf(own, mod(own - 1, 5)) else listOf(mod(own + 2, 5), mod(own + 3, 5))
        fun names(l: List<Int>) = l.joinToString("、") { "${WU_XING[it]}" }
        val gz = person.pillars
        val allGods = gz.flatMapIndexed { i, p -> listOfNotNull(if (i == 2) null else god(person.dayGan, p[0])) + HIDDEN[ZHI.indexOf(p[1])].map { god(person.dayGan, it) } }
        fun cell(c: Char, values: List<String>) = mapOf("ganZhi" to "$c", "color" to (if (c in GAN || c in ZHI) COLORS[element(c)] else null), "value" to values.map { mapOf("value" to it) })
        // The day stem is labelled 日主 only in the chart's own list; in gz + a 大运 it shows its god,
        // 比肩.
        fun table(pillars: List<String> = gz) = listOf(
            pillars.mapIndexed { i, p -> cell(p[0], listOf(if (i == 2 && pillars === gz) "日主" else god(person.dayGan, p[0]))) },
            pillars.map { p -> cell(p[1], HIDDEN[ZHI.indexOf(p[1])].map { god(person.dayGan, it) }) })
        fun item(title: String?, vararg dec: String) = mapOf("title" to title, "dec" to dec.toList())
        fun part(title: String, vararg content: String, remark: String? = null) =
            mapOf("title" to title, "tianGanDiZhi" to table(), "typeValue" to null, "content" to content.toList(), "remark" to remark)
        fun godCount(vararg g: String) = allGods.count { it in g }
        val dayZhi = person.eightChar.dayZhi[0]
        val wealth = godCount("正财", "偏财")
        val spouseStar = if (person.male) listOf("正财", "偏财") else listOf("正官", "七杀")
        // The month branch's main hidden stem (its first) decides the 格局.
        val mainGod = god(person.dayGan, HIDDEN[ZHI.indexOf(gz[1][1])][0])
        val geJu = (if (mainGod == "比肩" || mainGod == "劫财") "建禄" else mainGod.replace("七杀", "七杀").replace("偏印", "偏印")) + "格"
        val missing = (0 until 5).filter { counts[it] == 0 }
        // E.g. one element missing and another counted 4 or more gives 4 - 1 - 1 = 2.
        val score = (4 - missing.size - if (counts.maxOrNull()!! >= 4) 1 else 0).coerceIn(0, 4)
        val yun = person.eightChar.getYun(if (person.male) 1 else 0)
        val nowYear = Solar(Date()).year
        fun luck(c: Char) = when (element(c)) { in xi -> "吉"; in ji -> "凶"; else -> "平" }
        val stages = gz.map { stage(person.dayGan[0], it[1]) }
        // By the year branch's group mod 4: 申子辰 give 酉, 巳酉丑 give 午, 寅午戌 give 卯, 亥卯未 give 子.
        val taoHua = ZHI[listOf(9, 6, 3, 0)[ZHI.indexOf(gz[0][1]) % 4]]
        val relations = (0 until 4).filter { it != 2 }.mapNotNull { i -> branchRelation(dayZhi, gz[i][1])?.let { mapOf("index1" to 2, "index2" to i, "relation" to listOf("日支", it)) } }
        // The year branch's 六合 partner (indices summing to 1 mod 12): 子 gives 丑.
        val partnerZhi = ZHI[mod(1 - ZHI.indexOf(gz[0][1]), 12)]
        return mapOf(
            "mingPanZhenDuanZongJie" to diagnosis(person),
            "mingZhuXingGeTeDian" to mapOf("title" to "命主性格特点",
                "riZhu" to part("日主", "日主${person.dayGan}属${WU_XING[own]}，${TRAITS[own]}。"),
                "yueZhi" to part("月支", "生于${person.eightChar.monthZhi}月，月令${WU_XING[element(gz[1][1])]}，日主${stages[1]}，${STAGE_TEXT[stages[1]]}。"),
                "yinYang" to part("阴阳", "日主为${if (GAN.indexOf(person.dayGan[0]) % 2 == 0) "阳" else "阴"}${WU_XING[own]}。"),
                "shengXiao" to part("生肖", "生肖属${person.lunar.yearShengXiaoByLiChun}，年柱${gz[0]}。"),
                "xingGeTeDian" to mapOf("title" to "性格特点", "content" to listOf("${TRAITS[own]}；日主${if (strong) "偏强，主见强" else "偏弱，善合作"}。"))),
            "baZiMingGeQinPi" to mapOf("title" to "命格亲批",
                "wuXingWangRuo" to mapOf("title" to "五行旺弱", "tianGanDiZhi" to table(), "content" to listOf((0 until 5).joinToString(" ") { "${WU_XING[it]}${counts[it]}" }),
                    "qingKuang" to (0 until 5).map { mapOf("title" to "${WU_XING[it]}", "guide" to if (counts[it] >= 3) "旺" else if (counts[it] == 0) "缺" else "平", "content" to "${counts[it]}个") },
                    "remark" to null, "youDian" to "五行${if (missing.isEmpty()) "俱全" else "缺" + names(missing)}", "queDian" to if (missing.isEmpty()) null else "缺${names(missing)}，宜补之"),
                "shenQiangShenRuo" to part("身强身弱", "日主${if (strong) "身强" else "身弱"}。") + mapOf("youDian" to if (strong) "精力充沛" else "善于借力", "queDian" to if (strong) "易刚愎" else "易犹豫"),
                "xiYongShen" to part("喜用神", "喜${names(xi)}，忌${names(ji)}。") + mapOf("xiYongShen" to names(xi), "jiShen" to names(ji)),
                "xianTianGeJu" to part("先天格局", "月令主气为${mainGod}，成${geJu}。", remark = geJu),
                "shiShenWangRuo" to mapOf("title" to "十神旺弱", "tianGanDiZhi" to table(), "tianYunWuXing" to "${WU_XING[xi[0]]}",
                    "wuXingShiShenItemList" to (0 until 5).map { k ->
                        val e = mod(own + k, 5); val pair = GODS[k]
                        fun item(g: String) = mapOf("value" to g, "subValue" to g.take(1), "number" to "${godCount(g)}", "mark" to e)
                        mapOf("title" to "${WU_XING[e]}", "tag" to listOf("同我", "我生", "我克", "克我", "生我")[k], "wuXing" to "${WU_XING[e]}",
                            "shiShenItem1" to item(pair.first), "shiShenItem2" to item(pair.second))
                    },
                    "mingGeZongJie" to mapOf("title" to "命格总结", "score" to score, "dec" to listOf("五行${if (missing.isEmpty()) "俱全" else "缺" + names(missing)}，$geJu，喜${names(xi)}。")))),
            "mingGongJieXi" to mapOf("mingGongJieXi" to "命宫在${person.eightChar.mingGong}，纳音${person.eightChar.mingGongNaYin}。",
                "xingYao" to "命宫天干${person.eightChar.mingGong[0]}为日主的${god(person.dayGan, person.eightChar.mingGong[0])}。",
                "gongWeiMiMi" to "身宫在${person.eightChar.shenGong}，胎元${person.eightChar.taiYuan}。"),
            "shiShenJieXi" to gz.mapIndexed { i, p -> listOf("${PILLARS[i]}干${p[0]}${if (i == 2) "为日主" else "为" + god(person.dayGan, p[0])}，${PILLARS[i]}支${p[1]}藏${HIDDEN[ZHI.indexOf(p[1])]}。") }
                .let { mapOf("nianZhu" to it[0], "yueZhu" to it[1], "riZhu" to it[2], "shiZhu" to it[3]) },
            "diShiMiMi" to mapOf("yinDaoYu" to "日主${person.dayGan}在四柱地支的长生状态：",
                "youNianTime" to "年支${stages[0]}，${STAGE_TEXT[stages[0]]}。", "qingNianTime" to "月支${stages[1]}，${STAGE_TEXT[stages[1]]}。",
                "zhongNianTime" to "日支${stages[2]}，${STAGE_TEXT[stages[2]]}。", "wanNianTime" to "时支${stages[3]}，${STAGE_TEXT[stages[3]]}。",
                "kaiYunColor" to COLOR_NAMES[xi[0]], "meiYunColor" to COLOR_NAMES[ji[0]], "jieShuYu" to "喜${names(xi)}，宜多用${COLOR_NAMES[xi[0]]}。"),
            "daYunZongLun" to mapOf("title" to "大运总论", "daYunItemList" to yun.daYun.drop(1).map { d ->
                val dgz = d.ganZhi
                // Each of the 运's stem and branch that is 吉 adds 30 to 40, so 40, 70 or 100.
                mapOf("title" to "${d.startAge}岁（${d.startYear}年）$dgz 运", "tianGanDiZhi" to table(gz + dgz), "typeValue" to listOf("十神", "藏干"),
                    "score" to "${listOf(luck(dgz[0]), luck(dgz[1])).count { it == "吉" } * 30 + 40}",
                    "daYunGuanXi" to listOfNotNull(gz.indices.mapNotNull { i -> branchRelation(dgz[1], gz[i][1])?.let { "运支${dgz[1]}与${PILLARS[i]}支${gz[i][1]}$it" } }.joinToString("；").ifEmpty { null }),
                    "daYunJiYu" to listOf("天干${dgz[0]}${luck(dgz[0])}，地支${dgz[1]}${luck(dgz[1])}。"),
                    "daYunWeiJi" to listOf(if (luck(dgz[0]) == "凶" || luck(dgz[1]) == "凶") "逢忌神${names(ji)}，宜守成。" else "无大碍。"))
            }),
            "shiNianYunShiYuCe" to mapOf("title" to "十年流年预测", "dec" to (0 until 10).map { k ->
                val ygz = Solar.fromYmd(nowYear + k, 6, 1).lunar.yearInGanZhiExact
                item("${nowYear + k}年 $ygz", "流年天干${ygz[0]}为日主的${god(person.dayGan, ygz[0])}，${luck(ygz[0])}；地支${ygz[1]}${branchRelation(ygz[1], dayZhi)?.let { "与日支$it" } ?: "与日支无冲合"}。")
            }),
            "caiYunQinPi" to mapOf("title" to "财运亲批",
                "caiFuGeJu" to part("财富格局", "命中财星${wealth}个，${if (wealth == 0) "财星不显，宜凭技艺取财" else if (strong) "身强能任财" else "身弱财多，宜合作求财"}。"),
                "zhengCai" to part("正财", "正财${godCount("正财")}个，${if (godCount("正财") > 0) "收入稳定" else "固定收入需努力"}。"),
                "pianCai" to part("偏财", "偏财${godCount("偏财")}个，${if (godCount("偏财") > 0) "有意外之财" else "不宜投机"}。"),
                "liuCai" to part("流财", "比劫${godCount("比肩", "劫财")}个，${if (godCount("比肩", "劫财") >= 3) "易破财，宜理财" else "守财有方"}。"),
                "caiYunZongJie" to mapOf("title" to "财运总结", "dec" to listOf(mapOf("title" to null, "dec" to listOf(item("求财方向", "宜从事属${names(xi)}的行业。")))))),
            "yinYuanQinPi" to mapOf("title" to "姻缘亲批",
                "qiXing" to mapOf("title" to "妻星（夫星）", "tianGanDiZhi" to listOf(PILLARS.map { cell(it[0], emptyList()) }) + table() + listOf(gz.map { p -> cell(p[1], listOf(stage(person.dayGan[0], p[1]))) }),
                    "typeValue" to null, "content" to listOf("${spouseStar.joinToString("、")}共${godCount(*spouseStar.toTypedArray())}个。"), "remark" to null),
                "qiGong" to mapOf("title" to "夫妻宫", "tianGanDiZhi" to table(), "typeValue" to null, "ganZhiRelationList" to relations,
                    "content" to listOf("夫妻宫（日支）为$dayZhi，为日主的${god(person.dayGan, HIDDEN[ZHI.indexOf(dayZhi)][0])}。"),
                    "remark" to if (relations.isEmpty()) "夫妻宫无冲合" else "夫妻宫有${relations.size}处冲合"),
                "taoHua" to mapOf("title" to "桃花", "tianGanDiZhi" to table(), "shenSha" to listOf(gz.map { if (it[1] == taoHua) "桃花" else "" }),
                    "content" to listOf(item("桃花位", "桃花在$taoHua，命中${if (gz.any { it[1] == taoHua }) "有" else "无"}桃花。"))),
                "yuCe" to mapOf("title" to "正缘预测", "xingGe" to TRAITS[xi[0]].replace("，", "；"), "zhangXiang" to "五官${if (xi[0] % 2 == 0) "端正" else "清秀"}",
                    "shenGao" to if (xi[0] < 3) "中等偏高" else "中等", "shengXiao" to "属${ZHI_ANIMALS[ZHI.indexOf(partnerZhi)]}", "yueFen" to "农历${listOf(1, 4, 6, 7, 10)[xi[0]]}月"),
                "decList" to listOf(item("婚姻建议", "宜找五行喜${names(xi)}的伴侣。"))),
            "shiYeQinPi" to mapOf("title" to "事业亲批",
                "zhiYeNengLi" to mapOf("title" to "职业能力", "tianGanDiZhi" to table(), "shiShen" to listOf("官杀${godCount("正官", "七杀")}个，印${godCount("正印", "偏印")}个，食伤${godCount("食神", "伤官")}个。"),
                    "content" to listOf("宜从事属${names(xi)}的行业。")),
                "shiYeGeJu" to mapOf("title" to "事业格局", "dec" to listOf(mapOf("title" to geJu, "dec" to table(), "shenSha" to null, "remark" to "月令主气${mainGod}。"))),
                "shenShaYingXiang" to mapOf("title" to "神煞影响", "dec" to listOf(mapOf("title" to "桃花", "dec" to table(), "shenSha" to listOf(gz.map { if (it[1] == taoHua) "桃花" else "" }), "remark" to "桃花在$taoHua。"))),
                "shiYeZongJie" to mapOf("title" to "事业总结", "dec" to listOf(item("发展建议", "${if (strong) "宜独立开创" else "宜依托平台"}，方位宜${listOf("东", "南", "中", "西", "北")[xi[0]]}方。")))),
            "jianKangWeiJiQinPi" to mapOf("title" to "健康危机亲批", "dec" to (0 until 5).filter { counts[it] == 0 || counts[it] >= 3 }.map {
                item("${WU_XING[it]}${if (counts[it] == 0) "缺" else "旺"}", "宜注意${ORGANS[it]}的保养。")
            }.ifEmpty { listOf(item("五行平和", "身体底子较好，注意作息。")) })
        )
    }
    private const val ZHI_ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪"

    /** The older edition's PaiPanBean of [person]: the chart rows and the five analyses, by the rules of [mingShu]. */
    private fun olderPaiPan(person: Person): Map<String, Any> {
        val ec = person.eightChar; val gz = person.pillars
        val counts = elementCounts(person)
        val own = GAN.indexOf(person.dayGan[0]) / 2
        val strong = counts[own] + counts[mod(own - 1, 5)] >= 4
        val xi = if (strong) listOf(mod(own + 1, 5), mod(own + 2, 5)) else listOf(own, mod(own - 1, 5))
        fun names(l: List<Int>) = l.joinToString("、") { "${WU_XING[it]}" }
        val month = element(gz[1][1])
        // Relative to the month branch's element: the same is 旺, what it feeds 相, its feeder 休,
        // what it controls 囚, its controller 死; a 寅 month gives 木旺 火相 土囚 金死 水休.
        val state = (0 until 5).joinToString(" ") { e -> WU_XING[e] + when (mod(e - month, 5)) { 0 -> "旺"; 1 -> "相"; 4 -> "休"; 2 -> "囚"; else -> "死" } }
        val yun = ec.getYun(if (person.male) 1 else 0)
        val now = Solar(Date()).year
        val daYun = yun.daYun.drop(1).take(8)
        // The 大运 running this year, else daYun[0]; its first ten 流年.
        val liuNian = (yun.daYun.lastOrNull { it.startYear <= now } ?: yun.daYun[0]).liuNian.take(10)
        val liuYue = (liuNian.firstOrNull { it.year == now } ?: liuNian.first()).liuYue.map { it.ganZhi }
        val percent = counts.map { it * 100 / 8 }
        val spouse = if (person.male) listOf("正财", "偏财") else listOf("正官", "七杀")
        val yearZhi = ZHI.indexOf(gz[0][1]); val dayZhi = ZHI.indexOf(gz[2][1])
        // Later used with offsets from the year branch: 1 - z its 六合, +4 and +8 its 三合, 7 - z its
        // 害, +6 its 冲; for 子 these are 牛, 龙 and 猴, 羊, 马.
        fun animals(vararg z: Int) = z.map { "${ZHI_ANIMALS[mod(it, 12)]}" }
        val years = (0 until 10).map { now + it to Solar.fromYmd(now + it, 6, 1).lunar.yearInGanZhiExact }
        // A year is good when its branch is in 六合 with the day branch or its stem is a spouse star
        // of the day master.
        val goodYears = years.filter { (_, y) -> branchRelation(y[1], gz[2][1]).let { it == "六合" } || god(person.dayGan, y[0]) in spouse }.map { "${it.first}" }
        val direction = listOf("东", "南", "中", "西", "北")
        val trades = listOf("教育、文化、林木", "能源、传媒、餐饮", "地产、建筑、农业", "金融、机械、法律", "物流、贸易、旅游")
        fun gzText(g: String) = "${g[0]}#${g[1]}"
        return mapOf(
            "name" to person.name, "genderText" to if (person.male) "男" else "女", "shengXiaoText" to person.lunar.yearShengXiaoByLiChun,
            "solarText" to "公历：" + userInfo(person)["solarText"], "lunarText" to "农历：" + userInfo(person)["lunarText"],
            "baZiPan" to mapOf(
                "qianZaoKunZao" to if (person.male) "乾造" else "坤造",
                "shiShen" to gz.mapIndexed { i, g -> if (i == 2) "日主" else god(person.dayGan, g[0]) },
                "baZi" to gz.map(::gzText),
                "zangGan" to gz.map { g -> HIDDEN[ZHI.indexOf(g[1])].toList().joinToString("#") },
                "zhiShen" to gz.map { g -> HIDDEN[ZHI.indexOf(g[1])].map { god(person.dayGan, it) }.joinToString("#") },
                "naYin" to gz.map { NA_YIN[jiaZi(it) / 2] },
                "diShi" to gz.map { stage(person.dayGan[0], it[1]) },
                "kongWang" to gz.map { kongWang(it) },
                "wuXing" to gz.map { g -> "${WU_XING[element(g[0])]}#${WU_XING[element(g[1])]}" }.let { mapOf("year" to it[0], "month" to it[1], "day" to it[2], "hour" to it[3]) },
                "wangXiangXiuQiuSi" to state, "xiYongShen" to "喜${names(xi)}", "taiYuan" to ec.taiYuan, "riKong" to ec.dayXunKong,
                "qiDaYun" to "出生后${yun.startYear}年${yun.startMonth}个月${yun.startDay}天起运",
                "daYunAge" to daYun.map { "${it.startAge}岁" }, "daYun" to daYun.map { gzText(it.ganZhi) },
                "liuNianYear" to liuNian.map { "${it.year}" }, "liuNian" to liuNian.map { gzText(it.ganZhi) },
                "shiNian" to liuNian.map { god(person.dayGan, it.ganZhi[0]) }, "liuYue" to liuYue.map(::gzText)),
            "mingGong" to ec.mingGong, "riZhuWangRuo" to if (strong) "身强" else "身弱",
            "goldProgress" to percent[3], "woodProgress" to percent[0], "waterProgress" to percent[4], "fireProgress" to percent[1], "earthProgress" to percent[2],
            "goldProgressStr" to "金 ${counts[3]}", "woodProgressStr" to "木 ${counts[0]}", "waterProgressStr" to "水 ${counts[4]}",
            "fireProgressStr" to "火 ${counts[1]}", "earthProgressStr" to "土 ${counts[2]}",
            "xing_ge_fen_xi" to mapOf(
                "xing_ge_fen_xi" to mapOf("fen_xi" to listOf("日主${person.dayGan}属${WU_XING[own]}，${TRAITS[own]}。")),
                "zhen_shi_de_nin" to mapOf("biao_ti" to "真实的您", "fen_xi" to listOf("日主${if (strong) "偏强" else "偏弱"}，${TRAITS[own]}。"),
                    "biao_xian" to listOf(if (strong) "主见强，做事果断" else "善于合作，心思细腻"), "jian_yi" to listOf("宜多亲近属${names(xi)}的人和事。")),
                "bie_ren_yin_xiang" to mapOf("biao_ti" to "别人眼中的您", "kan_fa" to listOf("${TRAITS[element(gz[1][0])]}。"),
                    "biao_xian" to listOf("月干${gz[1][0]}为${god(person.dayGan, gz[1][0])}。"), "jian_yi" to listOf(if (strong) "多听取他人意见。" else "多表达自己的想法。")),
                "wo_de_you_shi" to mapOf("you_shi" to listOf(TRAITS[xi[0]] + "。"), "jian_yi" to listOf("宜发展属${names(xi)}的长处。"))),
            "cai_yun_fen_xi" to mapOf("cai_wei" to "财位在${direction[xi[0]]}方", "xian_tian_cai_yun" to "命中财星${gz.flatMap { g -> listOf(g[0]) + HIDDEN[ZHI.indexOf(g[1])].toList() }.count { god(person.dayGan, it).endsWith("财") }}个，${if (strong) "身强能任财" else "身弱宜合作求财"}。",
                "zong_ti" to "喜${names(xi)}，逢喜用之年财运较旺。", "zhu_yi_shi_xiang" to if (strong) "防冲动投资。" else "防借贷破财。",
                "li_cai_xin_tai" to listOf(if (strong) "敢于进取，宜分散风险。" else "稳健保守，宜长期积累。"), "tou_zi_fang_xiang" to listOf("宜投资${trades[xi[0]]}。")),
            "hun_lian_jian_yi" to mapOf(
                "hun_lian_jian_yi" to mapOf("ai_qing_fen_xi" to listOf("${spouse.joinToString("、")}为配偶星，${if (strong) "宜找性格温和的伴侣" else "宜找有担当的伴侣"}。"),
                    "xi_yong_shen" to names(xi),
                    "wu_xing_hun_pei" to xi.map { e -> mapOf("nv_yong_shen" to "${WU_XING[e]}", "nan_yong_shen" to "${WU_XING[mod(e + 1, 5)]}", "fen_xi" to "${WU_XING[mod(e + 1, 5)]}生${WU_XING[e]}，相生为佳。") },
                    "hun_pei_sheng_xiao_nian_fen" to mapOf("shi_he_sheng_xiao" to animals(1 - yearZhi)[0],
                        "shang_shang_deng" to animals(1 - yearZhi), "shang_deng" to animals(yearZhi + 4, yearZhi + 8),
                        "zhong_deng" to animals(yearZhi), "zhong_xia_deng" to animals(yearZhi + 3, yearZhi + 9),
                        "xia_deng" to animals(7 - yearZhi), "xia_xia_deng" to animals(yearZhi + 6))),
                "lian_ai_tao_hua" to mapOf("fen_xi" to "桃花在${ZHI[listOf(9, 6, 3, 0)[yearZhi % 4]]}。", "tao_hua" to emptyList<Any>()),
                "gan_qing_hun_yin" to mapOf("gan_qing_hun_yin_fen_xi" to listOf("夫妻宫（日支）为${gz[2][1]}，为日主的${god(person.dayGan, HIDDEN[dayZhi][0])}。"),
                    "wai_mao" to if (xi[0] < 3) "中等偏高" else "中等", "xing_ge" to TRAITS[xi[0]]),
                "lian_ai_shi_ji" to mapOf("jiao_hao_nian_fen" to goodYears, "yi_ban_nian_fen" to years.map { "${it.first}" } - goodYears.toSet()),
                "jie_hun_shi_ji" to mapOf("jiao_hao_nian_fen" to goodYears, "yi_ban_nian_fen" to years.map { "${it.first}" } - goodYears.toSet())),
            "shi_ye_fa_zhan" to mapOf("shi_ye_cheng_jiu" to if (strong) "宜独立开创，成就较高。" else "宜依托平台，稳步上升。",
                "fa_zhan_zhi_ye" to listOf("宜从事${trades[xi[0]]}。"), "zhi_ye_fang_xiang" to "${direction[xi[0]]}方",
                "jin_qi_shi_ye_yun" to "${years[0].first}年${years[0].second}，流年天干为${god(person.dayGan, years[0].second[0])}。",
                "san_cai_gui_ren" to animals(yearZhi + 4, yearZhi + 8, 1 - yearZhi).map { mapOf("sheng_xiao" to it, "photo_url" to "") }),
            "jian_kang_yang_sheng" to mapOf("zhai_yao" to (0 until 5).joinToString(" ") { "${WU_XING[it]}${counts[it]}" },
                "yi_huan_ji_bing" to (0 until 5).filter { counts[it] == 0 || counts[it] >= 3 }.joinToString("、") { ORGANS[it] }.ifEmpty { "无明显偏颇" },
                "yi_fa_zheng_zhuang" to if (strong) "易上火、劳累" else "易疲倦、体虚",
                "bao_chi_jian_kang" to listOf("宜多用${COLOR_NAMES[xi[0]]}，常往${direction[xi[0]]}方走动。"),
                "sheng_huo_qi_ju" to "作息规律，${if (strong) "宜静养" else "宜多运动"}。")
        )
    }
}
