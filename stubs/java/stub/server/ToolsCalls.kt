// Stand-in for the tools' algorithm calls (part of LocalServer), computed by cn.6tail lunar from the request:
//   /algorithm/health/timestamp?timestamp=S    the moment's date, 农历, four pillars and its 时辰 (range, 天神 吉凶, 宜/忌)
//   /algorithm/v2/bazi/belnetor?yunshi_time=yyyyMMddHHmm&optional_list=7   the day's 五行穿衣: the day stem's 五行 and
//                                             five colour levels (生我 大吉, 同我 次吉, 我克 平平, 我生 较差, 克我 不宜)
//   /algorithm/v2/bazi/zhunshengxiao?animalsIndex=Z&year=Y&month=M   a zodiac's (鼠 0) lunar month: its branch against
//                                             the month's and the year's (六合 三合 冲 害 同), a score from 70 and a line per aspect
//   GET  /caishen/record?user_id|device_sn     that owner's 迎财神 record: today's times and the total 财运 score ("N%")
//   POST /caishen (user_id|device_sn)          one more 迎财神: adds 10..30 (from the owner, day and times) up to 1000%
//   GET  /algorithm/v2/zengcaiyun              the day's 财运 tips from its 黄历 (财神's direction, 宜, 冲)
//   GET  /app_component/weldano_course         the school's catalogue (teachers and their courses) as stored by
//   POST /app_component/weldano_course {..}    the operator (nothing at first): {"code":200,"data":{...}}
package stub.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nlf.calendar.Solar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object ToolsCalls {
    private const val WU_XING = "木火土金水"
    private val COLORS = listOf("绿色、青色", "红色、紫色、粉色", "黄色、咖啡色、棕色", "白色、金色、银色", "黑色、蓝色、灰色")
    private val LEVELS = listOf("大吉", "次吉", "平平", "较差", "不宜")
    private val gson = Gson()

    private const val ZHI = "子丑寅卯辰巳午未申酉戌亥"
    private const val ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪"
    private val ASPECTS = listOf(
        listOf("事业顺遂，贵人相助，可放手推进计划。", "事业平稳，按部就班即可。", "事业多阻，宜守不宜攻，谨言慎行。"),
        listOf("财运亨通，正财偏财皆有进项。", "财运平平，收支相抵，不宜冒进。", "财运欠佳，防破财，不宜投资借贷。"),
        listOf("感情甜蜜，单身者有望遇到良缘。", "感情平淡，多些沟通陪伴。", "感情易起争执，遇事多忍让。"),
        listOf("精力充沛，身体安康。", "注意作息，劳逸结合。", "身体易疲，留意肠胃与睡眠。")
    )

    /** 迎财神 records by owner: the total score, the day of the last 迎财神 and its times that day. */
    private class CaiShen(var total: Int, var day: String, var times: Int)
    private val caiShen = HashMap<String, CaiShen>()

    /** The school's catalogue as the operator stored it. */
    private var course: JsonElement = JsonObject()

    fun reset() {
        caiShen.clear()
        course = JsonObject()
    }

    fun handles(path: String) = path == "/algorithm/health/timestamp" || path == "/algorithm/v2/bazi/belnetor" ||
        path == "/algorithm/v2/bazi/zhunshengxiao" || path == "/caishen" || path == "/caishen/record" || path == "/algorithm/v2/zengcaiyun" ||
        path == "/app_component/weldano_course"

    fun answer(post: Boolean, path: String, p: Map<String, String>, body: String): Pair<Int, JsonElement> {
        if (path == "/app_component/weldano_course") {
            if (post) course = JsonParser.parseString(body)
            return 200 to JsonObject().apply { addProperty("code", 200); add("data", course.deepCopy()) }
        }
        if (path == "/caishen" || path == "/caishen/record") {
            val owner = p["user_id"]?.takeIf { it.isNotEmpty() } ?: p["device_sn"] ?: return 400 to gson.toJsonTree(mapOf("status" to false, "msg" to "owner"))
            return 200 to gson.toJsonTree(caiShen(owner, path == "/caishen"))
        }
        val body: Any = if (path == "/algorithm/v2/zengcaiyun") {
            val lunar = Solar(Date()).lunar
            mapOf("data" to listOf(
                "今日财神位在${lunar.dayPositionCaiDesc}，面朝${lunar.dayPositionCaiDesc}迎财纳福",
                "今日宜：${lunar.dayYi.take(4).joinToString("、")}",
                "今日冲${lunar.dayChongShengXiao}，属${lunar.dayChongShengXiao}者理财宜守",
                "今日喜神位在${lunar.dayPositionXiDesc}，出行向${lunar.dayPositionXiDesc}更顺"
            ))
        } else if (path == "/algorithm/v2/bazi/zhunshengxiao") {
            val animal = p["animalsIndex"]?.toIntOrNull()?.takeIf { it in 0..11 } ?: return 400 to gson.toJsonTree(mapOf("msg" to "animalsIndex"))
            val year = p["year"]?.toIntOrNull() ?: Solar(Date()).year
            val month = p["month"]?.toIntOrNull()?.takeIf { it in 1..12 } ?: return 400 to gson.toJsonTree(mapOf("msg" to "month"))
            mapOf("data" to mapOf("monthly_yunshi" to monthly(animal, year, month)))
        } else if (path == "/algorithm/health/timestamp") {
            val seconds = p["timestamp"]?.toLongOrNull() ?: return 400 to gson.toJsonTree(mapOf("msg" to "timestamp"))
            timestamp(Solar(Date(seconds * 1000)))
        } else {
            val time = runCatching { SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).parse(p["yunshi_time"].orEmpty()) }.getOrNull()
                ?: return 400 to gson.toJsonTree(mapOf("msg" to "yunshi_time"))
            mapOf("data" to mapOf("wuxing_clothing" to clothing(Solar(time))))
        }
        return 200 to gson.toJsonTree(body)
    }

    private fun timestamp(solar: Solar): Map<String, Any> {
        val lunar = solar.lunar
        val time = lunar.time
        val index = time.zhiIndex
        val start = (index * 2 + 23) % 24
        return mapOf(
            "solar" to mapOf("year" to "${solar.year}", "month" to "${solar.month}", "day" to "${solar.day}"),
            "lunar" to mapOf("month" to lunar.monthInChinese + "月", "day" to lunar.dayInChinese),
            "bazi" to mapOf("year" to lunar.yearInGanZhiExact, "month" to lunar.monthInGanZhiExact, "day" to lunar.dayInGanZhiExact, "hour" to time.ganZhi),
            "content" to mapOf(
                "range_index" to index + 1,
                "dizhi" to time.zhi,
                "range" to "%02d:00-%02d:59".format(start, (start + 1) % 24),
                "suitable" to "${time.tianShenLuck}  宜：${time.yi.joinToString(" ")}  忌：${time.ji.joinToString(" ")}",
                "desc" to "${time.tianShen}（${time.tianShenType}） 冲${time.chongShengXiao} 煞${time.sha} 财神${time.positionCaiDesc}"
            ),
            "time_image" to ""
        )
    }

    /** The day's 五行 (its stem's) and each colour level's 五行 and colours. */
    fun clothing(solar: Solar): Map<String, Any> {
        val lunar = solar.lunar
        val day = WU_XING.indexOf(com.nlf.calendar.util.LunarUtil.WU_XING_GAN[lunar.dayGan]!!)
        // 生我, 同我, 我克, 我生, 克我 in the 木火土金水 cycle.
        val order = listOf(4, 0, 2, 1, 3).map { (day + it) % 5 }
        val week = "星期" + "日一二三四五六"[solar.week]
        return mapOf(
            "rili" to mapOf(
                "solar" to mapOf("year" to "${solar.year}", "month" to "${solar.month}", "day" to "${solar.day}"),
                "lunar" to mapOf("month" to lunar.monthInChinese + "月", "day" to lunar.dayInChinese),
                "week" to week
            ),
            "wuxing" to WU_XING[day].toString(),
            "colors" to order.mapIndexed { i, e -> mapOf("level" to LEVELS[i], "wuxing" to WU_XING[e].toString(), "colors" to COLORS[e]) }
        )
    }

    /** The zodiac [animal]'s lunar [month] of [year]: its branch against the month's (寅 for 正月) and the year's. */
    fun monthly(animal: Int, year: Int, month: Int): Map<String, Any> {
        val monthZhi = (month + 1) % 12
        val yearZhi = com.nlf.calendar.Lunar.fromYmd(year, month, 1).yearZhiIndex
        val relation = relation(animal, monthZhi)
        var score = 70 + when (relation) { "六合" -> 15; "三合" -> 10; "冲" -> -20; "害" -> -10; "同" -> -5; else -> 0 }
        score += when (relation(animal, yearZhi)) { "冲" -> -10; "六合", "三合" -> 5; else -> 0 }
        val tier = if (score >= 80) 0 else if (score >= 60) 1 else 2
        val summary = if (relation.isEmpty()) "本月${ZHI[monthZhi]}月与属${ANIMALS[animal]}者无冲无合，运势平稳。"
        else "本月${ZHI[monthZhi]}月与属${ANIMALS[animal]}者相$relation，" + listOf("诸事顺遂。", "喜忧参半。", "宜静不宜动。")[tier]
        return mapOf(
            "shengxiao" to ANIMALS[animal].toString(), "title" to "属${ANIMALS[animal]}${year}年农历${month}月运势", "score" to score,
            "summary" to summary, "career" to ASPECTS[0][tier], "wealth" to ASPECTS[1][tier], "love" to ASPECTS[2][tier], "health" to ASPECTS[3][tier]
        )
    }

    /** 六合, 三合, 冲, 害, 同 (the same branch) or "" between two branches (子 0). */
    private fun relation(a: Int, b: Int) = when {
        a == b -> "同"
        (a + b) % 12 == 1 -> "六合"
        (a - b + 12) % 4 == 0 -> "三合"
        (a - b + 12) % 12 == 6 -> "冲"
        (a + b) % 12 == 7 -> "害"
        else -> ""
    }

    /** The owner's record, after one more 迎财神 when [add]: times count today's, the total grows by 10..30 up to 1000. */
    private fun caiShen(owner: String, add: Boolean): Map<String, Any> {
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        val record = caiShen.getOrPut(owner) { CaiShen(0, today, 0) }
        if (record.day != today) { record.day = today; record.times = 0 }
        var added = 0
        if (add) {
            added = 10 + Math.floorMod("$owner$today${record.times}".hashCode(), 21)
            if (record.total + added > 1000) added = 1000 - record.total
            record.total += added
            record.times++
        }
        return mapOf("status" to true, "msg" to "", "data" to mapOf("add_score" to "$added%", "total_score" to "${record.total}%", "times" to record.times))
    }
}
