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

    private val houseRecords = ArrayList<JsonObject>()

    fun handles(path: String) = path.startsWith("/housetype/records/") || path == HOURS || path == "/drasavan" || path.startsWith("/dorrorel/") || path == "/course/dorrorel" || path == "/xinggua" || path == "/subsribe" || path == ANALYZE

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
