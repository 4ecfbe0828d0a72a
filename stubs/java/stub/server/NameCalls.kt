// Stand-in for the naming server (part of LocalServer): the names proposed for a birth (/algorithm/v2/lorvero) and a
// name's analysis (/algorithm/v1/jieming), computed from the request: the birth chart's elements (cn.6tail lunar), the
// characters' 康熙 strokes and 五行 from the small table below (a character outside it counts 10 strokes, 五行 土), the
// five 格 (天人地外总) by the usual stroke sums, 数理 吉凶 by the 81 numbers, and the zodiac's liked and shunned radicals.
package stub.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.nlf.calendar.Solar

object NameCalls {
    private class Word(val hanzi: String, val pinyin: String, val bihua: Int, val wuxing: String, val sex: Char)

    // 字 拼音 康熙笔画 五行 性别(m 男, f 女, u 皆可, s 姓)
    private val words = """
        王 wáng 4 土 s|李 lǐ 7 木 s|张 zhāng 11 火 s|刘 liú 15 火 s|陈 chén 16 火 s|杨 yáng 13 木 s|黄 huáng 12 土 s
        赵 zhào 14 火 s|吴 wú 7 木 s|周 zhōu 8 金 s|徐 xú 10 金 s|孙 sūn 10 金 s|马 mǎ 10 水 s|朱 zhū 6 木 s|胡 hú 11 土 s
        郭 guō 15 木 s|何 hé 7 木 s|林 lín 8 木 u|高 gāo 10 木 s|罗 luó 20 火 s|郑 zhèng 19 火 s|梁 liáng 11 木 s
        谢 xiè 17 金 s|宋 sòng 7 金 s|唐 táng 10 火 s|许 xǔ 11 木 s|韩 hán 17 木 s|冯 féng 12 水 s|曹 cáo 11 金 s
        森 sēn 12 木 m|杰 jié 12 木 m|楠 nán 13 木 u|桐 tóng 10 木 u|梓 zǐ 11 木 u|柏 bǎi 9 木 m|芳 fāng 10 木 f|若 ruò 11 木 f
        茜 qiàn 12 木 f|彬 bīn 11 木 m|明 míng 8 火 u|晨 chén 11 火 u|辉 huī 15 火 m|阳 yáng 17 火 m|昊 hào 8 火 m|煜 yù 13 火 m
        丹 dān 4 火 f|晴 qíng 12 火 f|彤 tóng 7 火 f|安 ān 6 土 u|宇 yǔ 6 土 m|坤 kūn 8 土 m|培 péi 11 土 m|岳 yuè 8 土 m
        佳 jiā 8 土 f|怡 yí 9 土 f|瑶 yáo 15 火 f|锐 ruì 15 金 m|鑫 xīn 24 金 m|铭 míng 14 金 m|钰 yù 13 金 f|瑞 ruì 14 金 u
        诗 shī 13 金 f|思 sī 9 金 u|新 xīn 13 金 u|浩 hào 11 水 m|涵 hán 12 水 u|泽 zé 17 水 m|雨 yǔ 8 水 u|海 hǎi 11 水 m
        清 qīng 12 水 u|沐 mù 8 水 u|淑 shū 12 水 f|润 rùn 16 水 m|雪 xuě 11 水 f|文 wén 4 水 u|子 zǐ 3 水 u|一 yī 1 土 u
    """.trim().split('|', '\n').map { it.trim().split(' ') }.associate { it[0] to Word(it[0], it[1], it[2].toInt(), it[3], it[4][0]) }

    private val lucky = setOf(1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21, 23, 24, 25, 29, 31, 32, 33, 35, 37, 39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81)
    private const val ELEMENTS = "木火土金水"

    // 生肖: 喜用 and 忌用 radicals, in the zodiac order of cn.6tail lunar (鼠 first).
    private val zodiacRadicals = listOf(
        "宀口米豆" to "午马火日", "艹田车水" to "羊心忄王", "山林木月" to "日宀申猴", "宀口木月" to "金酉鸡刀",
        "水日星王" to "戌犬心土", "虫口山宀" to "亥豕人彳", "艹木禾才" to "田水子氵", "艹禾木足" to "丑牛心王",
        "木王口宀" to "火寅虎刀", "米禾山豆" to "卯兔犭日", "人宀马" to "辰龙口日", "豆米水宀" to "巳蛇刀力",
    )

    fun handles(path: String) = path == "/algorithm/v2/lorvero" || path == "/algorithm/v1/jieming"

    fun answer(path: String, params: Map<String, String>): Pair<Int, JsonElement> {
        val birth = params["birthday"].orEmpty().filter { it.isDigit() }.padEnd(12, '0')
        val solar = Solar.fromYmdHms(birth.substring(0, 4).toInt(), birth.substring(4, 6).toInt().coerceIn(1, 12),
            birth.substring(6, 8).toInt().coerceAtLeast(1), birth.substring(8, 10).toInt() % 24, 0, 0)
        val family = params["family_name"].orEmpty().map { word(it) }
        val body = if (path == "/algorithm/v2/lorvero") names(family, solar, params) else analysis(family, params["given_name"].orEmpty().map { word(it) }, solar)
        return 200 to Gson().toJsonTree(body)
    }

    private fun word(c: Char) = words[c.toString()] ?: Word(c.toString(), "", 10, "土", 'u')

    /** The element the birth chart has least of (喜用神). */
    private fun favourite(solar: Solar): Char {
        val e = solar.lunar.eightChar
        val all = e.yearWuXing + e.monthWuXing + e.dayWuXing + e.timeWuXing
        return ELEMENTS.minBy { element -> all.count { it == element } }
    }

    private fun element(number: Int) = ELEMENTS[((number + 9) % 10) / 2]

    private fun wuGe(family: List<Word>, given: List<Word>): Map<String, Int> {
        val f = family.map { it.bihua }.ifEmpty { listOf(1) }
        val g = given.map { it.bihua }.ifEmpty { listOf(1) }
        val ren = f.last() + g.first()
        val zong = f.sum() + g.sum()
        return linkedMapOf(
            "天格" to if (f.size == 1) f[0] + 1 else f.sum(), "人格" to ren, "地格" to if (g.size == 1) g[0] + 1 else g.sum(),
            "外格" to zong - ren + (if (f.size == 1) 1 else 0) + (if (g.size == 1) 1 else 0), "总格" to zong,
        )
    }

    /** How many of 人格, 地格 and 总格 are lucky numbers (0..3). */
    private fun score(ge: Map<String, Int>) = listOf("人格", "地格", "总格").count { ge.getValue(it) in lucky }

    private fun names(family: List<Word>, solar: Solar, params: Map<String, String>): Map<String, Any> {
        val xi = favourite(solar)
        val mother = ELEMENTS[(ELEMENTS.indexOf(xi) + 4) % 5]
        val sex = if (params["gender"] == "female") 'f' else 'm'
        val pool = words.values.filter { it.sex == 'u' || it.sex == sex }.filter { it.wuxing[0] == xi || it.wuxing[0] == mother }
        val given = if (params["is_single"] == "1") pool.map { listOf(it) } else pool.flatMap { a -> pool.filter { it != a }.map { listOf(a, it) } }
        val module = params["module"].orEmpty()
        val picked = given.filter { g ->
            val ge = wuGe(family, g)
            when (module) {
                "yiban" -> score(ge) == 1
                "daji" -> score(ge) == 2
                "tuijian" -> score(ge) == 3
                else -> score(ge) == 3 && element(ge.getValue("人格")) == xi
            }
        }.take(20)
        return mapOf(
            "lucky" to "八字喜用神为$xi，名字取$xi、${mother}之字",
            "name" to picked.map { g -> mapOf("hanzi" to g.joinToString("") { it.hanzi }, "pinyin" to g.joinToString(" ") { it.pinyin }, "fiveElementColor" to g.joinToString("") { it.wuxing }) },
        )
    }

    private fun analysis(family: List<Word>, given: List<Word>, solar: Solar): Map<String, Any> {
        val ge = wuGe(family, given)
        val sanCai = listOf("天格", "人格", "地格").map { element(ge.getValue(it)) }
        // Each neighbour pair: the same element or the first producing the second is good, the first overcoming the second bad.
        val pairs = sanCai.zipWithNext { a, b -> (ELEMENTS.indexOf(b) - ELEMENTS.indexOf(a) + 5) % 5 }
        val verdict = when {
            pairs.all { it <= 1 } -> "大吉"
            pairs.any { it == 2 } -> "凶"
            else -> "中吉"
        }
        val zodiac = solar.lunar.yearShengXiao
        val (xi, ji) = zodiacRadicals[solar.lunar.yearZhiIndex]
        fun info(w: Word) = mapOf("hanzi" to w.hanzi, "pinyin" to w.pinyin, "bihua" to w.bihua, "wuxing" to w.wuxing)
        return mapOf(
            "sanCai" to mapOf(
                "commonInfo" to mapOf("familyname" to family.map(::info), "givenname" to given.map(::info)),
                "data" to mapOf(
                    "wuGe" to ge.mapValues { (_, n) -> mapOf("shuLi" to n, "wuxing" to element(n).toString(), "jiXiong" to if (n in lucky) "吉" else "凶") },
                    "sanCai" to sanCai.joinToString(""), "sanCaiJiXiong" to verdict,
                ),
            ),
            "shengXiao" to mapOf(
                "tips" to mapOf("shengXiaoInfo" to "生肖属$zodiac。", "tips" to "取名宜用带${xi.toList().joinToString("、")}的字，忌用带${ji.toList().joinToString("、")}的字。"),
                "data" to mapOf("shengXiaoXi" to "生肖喜用：" + xi.toList().joinToString("、"), "shengXiaoJi" to "生肖忌用：" + ji.toList().joinToString("、")),
            ),
        )
    }
}
