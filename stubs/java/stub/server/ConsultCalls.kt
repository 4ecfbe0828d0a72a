// Stand-in for the AI consult server, answered by LocalServer (a question's answer is not computed: it names the
// question, and a qimendunjia answer carries the time to chart):
//   GET  /consult/user_config[?source=S]      the device's config: surplus_number (the chats left; at first the "normal"
//                                             count of remote config ai_chat_count_config, else 1) and current_record_id
//   POST /consult/qimendunjia|elrevan|bazi    content[, identifier]: stores the question and its answer, uses up one chat,
//                                             answers request_id (code 403 when no chat is left)
//   GET  /consult/request?request_id=N        status 1 and the answer (status 2 for an unknown request)
//   GET  /consult/user_TYPE_message?page=&page_size=  that consultant's messages since the last new dialog, newest first
//   POST /consult/new_dialog, clear_all_message, delete_message (tim_event_id), current_record_report (record_id)
//   GET  /consult/ask_categories              the categories stored by POST /consult/ask_categories [category,...]
//   GET  /qimendunjia/yipupaipan?time=T       the hour chart of time T (时家奇门, rotating plates): the date lines and four
//                                             pillars (cn.6tail lunar), 局数 by the 拆补 rule (the 节气 in force and the 元 of
//                                             the day's 符头), 值符, 值使, the hour's 空亡, and per palace its 八神, 天盘/地盘
//                                             stems, 九星 and 八门, with a 解释 naming each from a short table
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nlf.calendar.Solar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object ConsultCalls {
    private class Message(val id: Long, val type: String, val json: JsonObject)

    private val types = listOf("qimendunjia", "elrevan", "bazi")
    private val messages = ArrayList<Message>()
    private val answers = HashMap<Long, JsonObject>()
    private var categories = JsonArray()
    private var surplus: Int? = null
    private var recordId = 0L
    private var nextId = 1L

    fun handles(path: String) = path.startsWith("/consult/") || path == "/qimendunjia/yipupaipan"

    fun reset() {
        messages.clear()
        answers.clear()
        categories = JsonArray()
        surplus = null
        recordId = 0L
        nextId = 1L
    }

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String, config: JsonObject): Pair<Int, JsonObject> {
        val name = path.removePrefix("/consult/")
        return when {
            name == "user_config" -> ok(userConfig(config))
            name in types && post -> ask(name, params["content"].orEmpty(), config)
            name == "request" -> {
                val answer = answers[params["request_id"]?.toLongOrNull() ?: 0L]
                ok(answer?.deepCopy() ?: JsonObject().apply { addProperty("status", 2) })
            }
            name.startsWith("user_") && name.endsWith("_message") -> ok(history(name.removePrefix("user_").removeSuffix("_message"), params))
            name == "new_dialog" || name == "clear_all_message" -> { messages.clear(); ok(JsonObject().apply { addProperty("status", true) }) }
            name == "delete_message" -> {
                val removed = messages.removeAll { it.id == params["tim_event_id"]?.toLongOrNull() }
                ok(JsonObject().apply { addProperty("status", removed) })
            }
            name == "current_record_report" -> { recordId = params["record_id"]?.toLongOrNull() ?: 0L; ok(JsonNull.INSTANCE) }
            name == "ask_categories" -> {
                if (post) categories = JsonParser.parseString(body).asJsonArray
                ok(categories.deepCopy())
            }
            path == "/qimendunjia/yipupaipan" -> ok(chart(params["time"].orEmpty()))
            else -> 404 to JsonObject().apply { addProperty("code", 404); addProperty("msg", "no such call: $path") }
        }
    }

    private fun userConfig(config: JsonObject): JsonObject {
        val left = surplus ?: (config.get("ai_chat_count_config")?.asString
            ?.let { runCatching { JsonParser.parseString(it).asJsonObject.get("normal")?.asInt }.getOrNull() } ?: 1)
            .also { surplus = it }
        return JsonObject().apply {
            addProperty("user_id", 1)
            addProperty("device_sn", "local")
            addProperty("current_record_id", recordId)
            addProperty("surplus_number", left)
        }
    }

    private fun ask(type: String, content: String, config: JsonObject): Pair<Int, JsonObject> {
        val left = userConfig(config).get("surplus_number").asInt
        if (left <= 0) return 403 to JsonObject().apply { addProperty("code", 403); addProperty("msg", "no chats left") }
        surplus = left - 1
        val now = System.currentTimeMillis() / 1000
        val question = nextId++
        messages += Message(question, type, message(question, "user", now, JsonObject().apply { addProperty("text", content) }, null))
        val id = nextId++
        val extent = if (type == "qimendunjia") JsonObject().apply {
            addProperty("isShowQimendunjiaPan", 1)
            addProperty("time", SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(now * 1000)))
        } else null
        val data = JsonObject().apply {
            addProperty("content", "关于「$content」：")
            extent?.let { add("extent", it) }
        }
        val payload = JsonObject().apply {
            addProperty("data", data.toString())
            add("extension", JsonObject().apply { addProperty("type", "answer"); add("data", data) })
        }
        val answer = message(id, "weldano_gm_ai_$type", now, payload, id.toString())
        messages += Message(id, type, answer)
        answers[id] = JsonObject().apply {
            addProperty("type", type)
            addProperty("status", 1)
            addProperty("score", 100)
            add("content", answer)
            extent?.let { add("extent", it) }
            add("recommend_questions", JsonArray())
        }
        return ok(JsonObject().apply { addProperty("request_id", id) })
    }

    private fun message(id: Long, from: String, time: Long, payload: JsonObject, requestId: String?) = JsonObject().apply {
        addProperty("tim_event_id", id)
        addProperty("from", from)
        addProperty("time", time)
        add("payload", payload)
        requestId?.let { addProperty("request_id", it) }
    }

    private fun history(type: String, params: Map<String, String>): JsonObject {
        val all = messages.filter { it.type == type }.reversed()
        val size = params["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        val page = params["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val pages = (all.size + size - 1) / size
        return JsonObject().apply {
            add("list", JsonArray().apply { all.drop((page - 1) * size).take(size).forEach { add(it.json.deepCopy()) } })
            add("pager", JsonObject().apply {
                addProperty("total_count", all.size)
                addProperty("page_size", size)
                addProperty("total_page", pages)
                addProperty("current_page", page)
            })
        }
    }

    private const val STEMS = "甲乙丙丁戊己庚辛壬癸"
    private const val BRANCHES = "子丑寅卯辰巳午未申酉戌亥"
    private const val NUMBERS = "一二三四五六七八九"

    /** Palaces 1-9 round the board (坎 艮 震 巽 离 坤 兑 乾), the way stars, doors and gods turn. */
    private val ring = listOf(1, 8, 3, 4, 9, 2, 7, 6)
    private val stars = listOf("天蓬", "天芮", "天冲", "天辅", "天禽", "天心", "天柱", "天任", "天英")
    private val doors = listOf("休门", "死门", "伤门", "杜门", "", "开门", "惊门", "生门", "景门")
    private val gods = listOf("值符", "螣蛇", "太阴", "六合", "白虎", "玄武", "九地", "九天")

    /** Each 节气's 局 for its 上, 中 and 下元; 阳遁 from 冬至 to 芒种, 阴遁 from 夏至 to 大雪. */
    private val yangJu = mapOf(
        "冬至" to "174", "小寒" to "285", "大寒" to "396", "立春" to "852", "雨水" to "963", "惊蛰" to "174",
        "春分" to "396", "清明" to "417", "谷雨" to "528", "立夏" to "417", "小满" to "528", "芒种" to "639"
    )
    private val yinJu = mapOf(
        "夏至" to "936", "小暑" to "825", "大暑" to "714", "立秋" to "258", "处暑" to "147", "白露" to "936",
        "秋分" to "714", "寒露" to "693", "霜降" to "582", "立冬" to "693", "小雪" to "582", "大雪" to "471"
    )

    private val meanings = mapOf(
        "天蓬" to "智谋冒险之星，宜守不宜进", "天芮" to "病符之星，主问题疾患，宜修身求学",
        "天冲" to "雷震之星，主果决行动，宜进取", "天辅" to "文曲之星，主文教辅佐，宜求学拜师",
        "天禽" to "中正之星，主稳重公正，诸事可为", "天心" to "医药谋略之星，宜求医经营",
        "天柱" to "破折之星，主口舌变故，宜守", "天任" to "吉庆之星，主承担稳重，宜置业求财",
        "天英" to "文明之星，主名声显扬，宜谒贵献策",
        "休门" to "吉门，主休养安宁，宜见贵求职", "生门" to "吉门，主生机财利，宜经商置产",
        "伤门" to "凶门，主伤损争斗，宜索债", "杜门" to "平门，主闭塞隐藏，宜躲避保密",
        "景门" to "平门，主文书光明，宜考试献策", "死门" to "凶门，主停滞终结，宜祭祀",
        "惊门" to "凶门，主惊恐口舌，宜诉讼对质", "开门" to "吉门，主开拓通达，宜出行开业",
        "值符" to "诸神之首，主贵人相助", "螣蛇" to "主虚惊怪异，多变不定", "太阴" to "主阴佑暗助，宜暗中谋事",
        "六合" to "主和合交易，宜婚姻合作", "白虎" to "主凶险争斗，慎防伤灾", "玄武" to "主盗失暧昧，慎防欺骗",
        "九地" to "主坚守稳固，宜屯积守成", "九天" to "主远扬进取，宜行远出击"
    )

    private fun chart(time: String): JsonElement {
        // The time's own fields: Solar.fromDate would read the parsed instant in China's zone, not the phone's.
        val at = Regex("""(\d{4})-(\d{2})-(\d{2}) (\d{2}):(\d{2})""").matchEntire(time)?.groupValues?.drop(1)?.map { it.toInt() }
            ?: return JsonNull.INSTANCE
        val solar = Solar.fromYmdHms(at[0], at[1], at[2], at[3], at[4], 0)
        val lunar = solar.lunar
        // The 局: the 节气 in force and the 元 of the day's 符头 (its last 甲 or 己 day).
        val jieQi = lunar.prevJieQi.name
        val yang = jieQi in yangJu
        fun sixty(ganZhi: String) = (0 until 60).first { it % 10 == STEMS.indexOf(ganZhi[0]) && it % 12 == BRANCHES.indexOf(ganZhi[1]) }
        val day = sixty(lunar.dayInGanZhi)
        val hour = sixty(lunar.timeInGanZhi)
        val yuan = when (BRANCHES[(day - day % 5) % 12]) { in "子午卯酉" -> 0; in "寅申巳亥" -> 1; else -> 2 }
        val ju = (yangJu[jieQi] ?: yinJu.getValue(jieQi))[yuan] - '0'
        fun step(palace: Int, count: Int) = (palace - 1 + if (yang) count else -count).mod(9) + 1
        fun onRing(palace: Int) = ring.indexOf(if (palace == 5) 2 else palace)
        // 地盘: the three 奇 and six 仪 from the 局's palace; the centre's stem lies with 坤2.
        val earth = CharArray(10)
        "戊己庚辛壬癸丁丙乙".forEachIndexed { i, stem -> earth[step(ju, i)] = stem }
        fun palaceOf(stem: Char) = (1..9).first { earth[it] == stem }
        // The hour's 旬首 gives 值符 and 值使; 值符 goes where the hour stem lies, 值使 as far as the hour is past its 旬首.
        val xunStem = "戊己庚辛壬癸"[hour / 10]
        val xun = palaceOf(xunStem)
        val target = ring[onRing(palaceOf(STEMS[hour % 10].takeIf { it != '甲' } ?: xunStem))]
        val starAt = IntArray(10)
        val doorAt = IntArray(10)
        val godAt = arrayOfNulls<String>(10)
        val doorTurn = onRing(step(xun, hour % 10)) - onRing(xun)
        ring.forEachIndexed { i, home ->
            starAt[ring[(i + onRing(target) - onRing(xun)).mod(8)]] = home
            doorAt[ring[(i + doorTurn).mod(8)]] = home
            godAt[ring[(onRing(target) + if (yang) i else -i).mod(8)]] = gods[i]
        }
        // A palace's stems on 地盘; 坤2 also holds the centre's.
        fun stems(palace: Int) = JsonArray().apply {
            (if (palace == 2) listOf(2, 5) else listOf(palace)).forEach { add(JsonObject().apply { addProperty("value", earth[it].toString()) }) }
        }
        fun named(value: String) = JsonObject().apply { addProperty("value", value) }
        fun meaning(name: String) = JsonObject().apply {
            addProperty("title", name)
            add("dec", JsonArray().apply { add(meanings.getValue(name)) })
        }
        return JsonObject().apply {
            addProperty("solarText", solar.toYmd() + " " + time.substringAfter(' '))
            addProperty("lunarText", lunar.toString())
            add("siZhi", JsonArray().apply {
                listOf(lunar.yearInGanZhi, lunar.monthInGanZhi, lunar.dayInGanZhi, lunar.timeInGanZhi).forEach { add(it) }
            })
            addProperty("preJieQi", jieQi)
            addProperty("nextJieQi", lunar.nextJieQi.name)
            addProperty("juShu", "${if (yang) "阳" else "阴"}遁${NUMBERS[ju - 1]}局")
            addProperty("zhiFu", stars[xun - 1])
            addProperty("zhiShi", doors[if (xun == 5) 1 else xun - 1])
            add("kongWang", JsonArray().apply { lunar.timeXunKong.forEach { add(it.toString()) } })
            add("qiMenGongWeiInfoList", JsonArray().apply {
                (1..9).forEach { palace ->
                    add(JsonObject().apply {
                        addProperty("jiuGong", "G$palace")
                        if (palace == 5) {
                            add("diPan", stems(5))
                            add("jieShi", JsonArray().apply {
                                add(JsonObject().apply {
                                    addProperty("title", "中宫")
                                    add("dec", JsonArray().apply { add("中五寄坤二宫，地盘${earth[5]}") })
                                })
                            })
                        } else {
                            val star = stars[starAt[palace] - 1]
                            val door = doors[doorAt[palace] - 1]
                            addProperty("shenPan", godAt[palace])
                            add("jiuXing", named(star))
                            add("baMen", named(door))
                            // Each star brings its home's stems: 禽 goes with 芮.
                            add("tianPan", stems(starAt[palace]))
                            add("diPan", stems(palace))
                            add("jieShi", JsonArray().apply { listOf(star, door, godAt[palace]!!).forEach { add(meaning(it)) } })
                        }
                    })
                }
            })
        }
    }

    private fun ok(data: JsonElement) = 200 to JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", "success")
        add("data", data)
    }
}
