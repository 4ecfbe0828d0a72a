// Stand-in for the compass (风水罗盘) server's 锦囊 call, answered by LocalServer:
//   GET  /drasavan?type=T          the 锦囊 of the star T (yanNian, tianYi, ...) stored by POST /drasavan?type=T {bean};
//                                  for a star with none stored, its sections are empty
//   GET  /dorrorel/smart/tips?type=T  the smart compass's tip rules of the tip type T stored by POST /dorrorel/smart/tips?type=T;
//                                  none stored: 404 (the app falls back to what it kept)
//   GET  /dorrorel/smart/disk      the direction-info rules stored by POST /dorrorel/smart/disk [rule,...]; none stored: []
//   GET  /dorrorel/pic, /dorrorel/pic/v2, /dorrorel/bg, /dorrorel/clear/desc   the compass faces (a list, or by category),
//                                  backgrounds and a face's introduction, as stored by a POST to the same path; none: {"data":[]}
//   GET  /course/dorrorel          the compass course's chapters ({"data":[{title, url}, ...]}), the same way
//   GET  /algorithm/v2/bazi/belnetor?yunshi_time=yyyyMMddHHmm&optional_list=1  that day's twelve hours by cn.6tail lunar: each hour's
//                                  stem and branch and 吉/凶 (its 天神), and the index of the hour of yunshi_time
//   POST /housetype/records/add, /list, /del   saved floor-plan readings (立极尺 type 2, 宅主 type 4): add keeps the form's or
//                                  multipart's fields (house_name, degrees, precise_degrees, house_content) under a new id, with the
//                                  uploaded picture's address (its bytes are not kept: the server reads text bodies); list answers a
//                                  type's records newest first, per_page a page ({"data":[...]}); del drops one by id
//   POST /housetype/records/edit               renames one (id, house_name)
//   GET  /v2/analyze/house?forward=F&direction=D  a house's reading (家居风水, the camera compass): for each room type its palace's
//                                  meanings and one line, told plainly from the gate's direction F and the palace D asked
//   POST /algorithm/v2/bazi/zhuzhai (name, gender male/female, birthday yyyyMMddHHmmss, forward)  a house owner's 宅主分析:
//                                  the owner's 命卦 by the 八宅 rule (the year by 立春, cn.6tail lunar; male (100 − (year − 1900)) mod 9,
//                                  female (year − 1904) mod 9, 0 is 9, 5 is 坤 for men and 艮 for women), the house's 宅卦 (its sitting
//                                  side, opposite the trigram or direction named in forward, the facing; none when forward names none)
//                                  and the sections the result page shows, each read off the 大游年 table for the house and the owner
//   GET  /subsribe?type=T          when the subscription T ends ({"data":{"expired_at":seconds}}), as stored by
//                                  POST /subsribe?type=T&expired_at=S; none: 0
//   GET  /xinggua                  the 星卦 pans' introductions ({"data":[{title, identification, introduce, rhyme}]}), the same way
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nlf.calendar.Solar

internal object CompassCalls {
    private val fenvoVels = HashMap<String, JsonObject>()
    private val tips = HashMap<String, JsonElement>()
    private var disk: JsonElement = JsonArray()
    private val compasses = HashMap<String, JsonElement>()
    private val subscriptions = HashMap<String, Long>()

    private const val HOURS = "/algorithm/v2/bazi/belnetor"
    private const val ANALYZE = "/v2/analyze/house"
    private const val ZHUZHAI = "/algorithm/v2/bazi/zhuzhai"

    private val houseRecords = ArrayList<JsonObject>()

    fun handles(path: String) = path.startsWith("/housetype/records/") || path == HOURS || path == "/drasavan" || path.startsWith("/dorrorel/") || path == "/course/dorrorel" || path == "/xinggua" || path == "/subsribe" || path == ANALYZE || path == ZHUZHAI

    fun reset() {
        fenvoVels.clear()
        tips.clear()
        disk = JsonArray()
        compasses.clear()
        subscriptions.clear()
        houseRecords.clear()
    }

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String): Pair<Int, JsonElement> {
        val type = params["type"].orEmpty()
        if (path == HOURS && params["optional_list"] != "1") return ToolsCalls.answer(post, path, params, body) // its 五行穿衣
        if (path == HOURS) return 200 to hours(params["yunshi_time"].orEmpty())
        if (path == ZHUZHAI) return 200 to zhuZhai(params["gender"] != "female", params["birthday"].orEmpty(), params["forward"].orEmpty())
        if (path == ANALYZE) return 200 to analyzeHouse(params["forward"].orEmpty(), params["direction"].orEmpty())
        if (path.startsWith("/housetype/records/")) return 200 to houseRecord(path.substringAfterLast('/'), params + multipartFields(body))
        if (path == "/subsribe") {
            if (post) subscriptions[type] = params["expired_at"]?.toLongOrNull() ?: 0L
            return 200 to JsonObject().apply { add("data", JsonObject().apply { addProperty("expired_at", subscriptions[type] ?: 0L) }) }
        }
        if (path == "/dorrorel/smart/disk") {
            if (post) disk = JsonParser.parseString(body)
            return 200 to disk.deepCopy()
        }
        if (!path.startsWith("/dorrorel/smart/") && path != "/drasavan") {
            if (post) compasses[path] = JsonParser.parseString(body)
            return 200 to (compasses[path]?.deepCopy() ?: JsonObject().apply { add("data", JsonArray()) })
        }
        if (path == "/dorrorel/smart/tips") {
            if (post) tips[type] = JsonParser.parseString(body)
            return tips[type]?.let { 200 to it.deepCopy() } ?: (404 to JsonObject().apply { addProperty("msg", "no tips of $type") })
        }
        if (post) fenvoVels[type] = JsonParser.parseString(body).asJsonObject
        return 200 to (fenvoVels[type]?.deepCopy() ?: JsonParser.parseString("""{"data":{"info":{"dec":{"fenvoVel":{"list":[]}}}}}""").asJsonObject)
    }

    private fun hours(time: String): JsonObject {
        val t = time.padEnd(12, '0')
        val solar = Solar.fromYmdHms(t.substring(0, 4).toInt(), t.substring(4, 6).toInt(), t.substring(6, 8).toInt(),
            t.substring(8, 10).toInt(), t.substring(10, 12).toInt(), 0)
        val list = JsonArray()
        // lunar.times: 早子 to 亥, then 晚子; the twelve from 子 to 亥.
        solar.lunar.times.take(12).forEach { hour ->
            list.add(JsonObject().apply { addProperty("currentHour", hour.ganZhi); addProperty("shiChenYj", hour.tianShenLuck) })
        }
        val timeYiJi = JsonObject().apply {
            addProperty("currentHourIndex", (solar.hour + 1) / 2 % 12)
            add("shiChenYiJiList", list)
        }
        return JsonObject().apply { add("data", JsonObject().apply { add("timeYiJi", timeYiJi) }) }
    }

    /** Each room type's palace reading in the shape the clients parse, from the two directions asked. */
    private fun analyzeHouse(forwardCode: String, directionCode: String): JsonObject {
        val names = mapOf("north" to "北", "northeast" to "东北", "east" to "东", "southeast" to "东南", "south" to "南",
            "southwest" to "西南", "west" to "西", "northwest" to "西北")
        val forward = names[forwardCode] ?: forwardCode
        val direction = names[directionCode] ?: directionCode
        val rooms = JsonObject()
        listOf("gate" to "大门", "balcony" to "阳台", "washroom" to "厕所", "bedroom" to "卧室", "restaurant" to "餐厅",
            "study" to "书房", "kitchen" to "厨房", "saloon" to "大厅").forEach { (key, name) ->
            rooms.add(key + "bean", JsonObject().apply {
                add("gongWeiFenXiBean", JsonObject().apply { addProperty("yiyi", "门向${forward}、${direction}方、${name}") })
                add("changJingFenXiBeanList", JsonArray().apply {
                    add(JsonObject().apply { add("decList", JsonArray().apply { add("${name}：门向${forward}，${name}在${direction}方") }) })
                })
            })
        }
        return JsonObject().apply {
            add("changJingBean", rooms)
            add("fangWei", JsonArray().apply { add(JsonObject().apply { addProperty("fangWei", directionCode) }) })
        }
    }

    /** The trigrams in the 大游年 table's order, their directions, elements and the eight stars (吉 the first four). */
    private const val GUA = "坎艮震巽离坤兑乾"
    private val GUA_DIRECTIONS = listOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")
    private const val GUA_ELEMENTS = "水土木木火土金金"
    private val STARS = listOf("生气", "天医", "延年", "伏位", "绝命", "五鬼", "六煞", "祸害")
    /** Per trigram (GUA's order), the star of each direction (GUA_DIRECTIONS' order), as STARS' first letters. */
    private val YOU_NIAN = listOf("伏五天生延绝祸六", "五伏六绝祸生延天", "天六伏延生祸绝五", "生绝延伏天五六祸",
        "延祸生天伏六五绝", "绝生祸五六伏天延", "祸延绝六五天伏生", "六天五祸绝延生伏")
    private val STAR_USES = mapOf(
        "生气" to "宜作大门、主卧，旺财旺丁", "天医" to "宜作卧室、灶口所向，利健康", "延年" to "宜作卧室，利婚姻人缘",
        "伏位" to "宜作书房、神位，利安定", "绝命" to "不宜作卧室、大门，宜作储物间", "五鬼" to "不宜久留，宜作杂物间",
        "六煞" to "宜作卫生间、杂物间", "祸害" to "宜作卫生间、厨房，压住凶气")
    private val STAR_REMEDIES = mapOf(
        "绝命" to "放置重物或常绿植物镇之，少在此久坐", "五鬼" to "保持整洁明亮，忌放电器与火炉",
        "六煞" to "保持干燥通风，可摆放盆栽化解", "祸害" to "门常关闭，可放置铜器或水养植物化解")

    private fun guaOfDirection(text: String): Int {
        GUA.indexOfFirst { text.contains(it) }.takeIf { it >= 0 }?.let { return it }
        // Two-letter directions first: 东北 is not 东.
        return GUA_DIRECTIONS.withIndex().sortedByDescending { it.value.length }.firstOrNull { text.contains(it.value) }?.index ?: -1
    }

    private fun line(title: String, dec: String) = JsonObject().apply { addProperty("title", title); addProperty("dec", dec) }

    private fun section(title: String, dec: String, lines: List<JsonObject>?) = JsonObject().apply {
        addProperty("title", title)
        addProperty("dec", dec)
        if (lines != null) add("list", JsonArray().apply { lines.forEach { add(it) } })
    }

    /** The 宅主分析 of an owner (sex, birth) and a house facing [forward]. */
    private fun zhuZhai(male: Boolean, birthday: String, forward: String): JsonObject {
        val b = birthday.padEnd(8, '0')
        val solar = Solar.fromYmd(b.substring(0, 4).toIntOrNull() ?: 2000, b.substring(4, 6).toIntOrNull()?.coerceIn(1, 12) ?: 1,
            b.substring(6, 8).toIntOrNull()?.coerceIn(1, 28) ?: 1)
        val year = if (solar.lunar.yearGanIndexByLiChun == Math.floorMod(solar.year - 4, 10)) solar.year else solar.year - 1
        val number = (if (male) Math.floorMod(100 - (year - 1900), 9) else Math.floorMod(year - 1904, 9)).let {
            when { it == 0 -> 9; it == 5 -> if (male) 2 else 8; else -> it }
        }
        val ming = GUA.indexOf("坎坤震巽?乾兑艮离"[number - 1])
        val mingGroup = if (ming in listOf(0, 2, 3, 4)) "东四命" else "西四命"
        val facing = guaOfDirection(forward)
        val zhai = if (facing < 0) -1 else (facing + 4) % 8 // the sitting side is opposite the facing
        val zhaiGroup = if (zhai in listOf(0, 2, 3, 4)) "东四宅" else "西四宅"
        fun star(gua: Int, direction: Int) = STARS.first { it[0] == YOU_NIAN[gua][direction] }
        val good = (0..7).filter { STARS.indexOf(star(ming, it)) < 4 }
        val bad = (0..7) - good.toSet()
        val name = "${GUA[ming]}命（$mingGroup）"
        return JsonObject().apply {
            addProperty("mingGua", GUA[ming].toString())
            addProperty("wuXing", GUA_ELEMENTS[ming].toString())
            addProperty("zhaiGua", if (zhai < 0) "" else GUA[zhai].toString())
            add("fenXi", if (zhai < 0) section("住宅风水分析", "房屋朝向未定，先看宅主${name}的吉凶方位。",
                    (0..7).map { line("${GUA_DIRECTIONS[it]}：${star(ming, it)}", STAR_USES.getValue(star(ming, it))) })
                else section("住宅风水分析", "坐${GUA_DIRECTIONS[zhai]}向${GUA_DIRECTIONS[facing]}，${GUA[zhai]}宅属$zhaiGroup；宅主$name，" +
                    (if (zhaiGroup[0] == mingGroup[0]) "宅命相配。" else "宅命不配，宜多用宅主的吉方。"),
                    (0..7).map { line("${GUA_DIRECTIONS[it]}：${star(zhai, it)}", STAR_USES.getValue(star(zhai, it))) }))
            val houseBad = if (zhai < 0) bad else (0..7).filter { STARS.indexOf(star(zhai, it)) >= 4 }
            add("jianYi", section("住宅选择建议", "宅主${name}，宜住${mingGroup[0]}四宅：" +
                (0..7).filter { (if (mingGroup[0] == '东') listOf(0, 2, 3, 4) else listOf(1, 5, 6, 7)).contains(it) }
                    .joinToString("、") { "坐${GUA_DIRECTIONS[it]}" } + "的房子。",
                houseBad.map { line("${GUA_DIRECTIONS[it]}（${star(if (zhai < 0) ming else zhai, it)}）", STAR_REMEDIES.getValue(star(if (zhai < 0) ming else zhai, it))) }))
            add("jiWeiLiYong", section("吉位利用", "宅主的四吉方：" + good.joinToString("、") { GUA_DIRECTIONS[it] },
                good.map { line("${GUA_DIRECTIONS[it]}（${star(ming, it)}）", STAR_USES.getValue(star(ming, it))) }))
            add("wenTi", section("风水问题", "宅主的四凶方：" + bad.joinToString("、") { GUA_DIRECTIONS[it] },
                bad.map { line("${GUA_DIRECTIONS[it]}（${star(ming, it)}）", STAR_USES.getValue(star(ming, it))) }))
            add("gaiShan", section("改善方法", "凶方宜静不宜动，按各方之星化解。",
                bad.map { line("${GUA_DIRECTIONS[it]}（${star(ming, it)}）", STAR_REMEDIES.getValue(star(ming, it))) }))
            val first = { s: String -> GUA_DIRECTIONS[(0..7).first { star(ming, it) == s }] }
            add("pingAn", section("求平安方法", "床头朝向${first("天医")}方，大门或常用之门开在${first("生气")}方，" +
                "书桌面向${first("伏位")}方；${first("绝命")}方少放床位与炉灶。", null))
        }
    }

    /** The text fields of a multipart form body (none for other bodies). */
    private fun multipartFields(body: String): Map<String, String> =
        Regex("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL)
            .findAll(body).associate { m -> m.groupValues[1] to if (m.groupValues[2].isNotEmpty()) m.groupValues[2] else m.groupValues[3] }

    private fun houseRecord(call: String, p: Map<String, String>): JsonObject = when (call) {
        "add" -> {
            val id = (houseRecords.maxOfOrNull { it["id"].asInt } ?: 0) + 1
            houseRecords.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("type", p["type"].orEmpty())
                listOf("house_name", "house_content", "precise_degrees").forEach { addProperty(it, p[it].orEmpty()) }
                addProperty("degrees", p["degrees"]?.toIntOrNull() ?: 0)
                addProperty("created_at", java.time.LocalDate.now().toString())
                if (p.containsKey("img")) addProperty("img", System.getProperty("wz.server") + "/housetype/records/img/$id")
            })
            JsonObject().apply { addProperty("status", "ok"); addProperty("id", id) }
        }
        "list" -> {
            val perPage = p["per_page"]?.toIntOrNull() ?: 10
            val page = p["page"]?.toIntOrNull() ?: 1
            val list = houseRecords.filter { p["type"] == null || it["type"].asString == p["type"] }.reversed()
            JsonObject().apply { add("data", JsonArray().apply { list.drop((page - 1) * perPage).take(perPage).forEach { add(it.deepCopy()) } }) }
        }
        "edit" -> {
            houseRecords.filter { it["id"].asString == p["id"] }.forEach { it.addProperty("house_name", p["house_name"].orEmpty()) }
            JsonObject().apply { addProperty("status", "ok") }
        }
        "del" -> {
            houseRecords.removeAll { it["id"].asString == p["id"] }
            JsonObject().apply { addProperty("status", "ok") }
        }
        else -> JsonObject()
    }
}
