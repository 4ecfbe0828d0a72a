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
//   GET  /qimendunjia/yipupaipan?time=T       the chart's date lines and four pillars (cn.6tail lunar) and its nine palaces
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

    private fun chart(time: String): JsonElement {
        val date = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time) }.getOrNull()
            ?: return JsonNull.INSTANCE
        val solar = Solar.fromDate(date)
        val lunar = solar.lunar
        return JsonObject().apply {
            addProperty("solarText", solar.toYmd() + " " + time.substringAfter(' '))
            addProperty("lunarText", lunar.toString())
            add("siZhi", JsonArray().apply {
                listOf(lunar.yearInGanZhi, lunar.monthInGanZhi, lunar.dayInGanZhi, lunar.timeInGanZhi).forEach { add(it) }
            })
            addProperty("preJieQi", lunar.prevJieQi.name)
            addProperty("nextJieQi", lunar.nextJieQi.name)
            add("qiMenGongWeiInfoList", JsonArray().apply {
                listOf("坎", "坤", "震", "巽", "中", "乾", "兑", "艮", "离").forEachIndexed { i, gua ->
                    add(JsonObject().apply {
                        addProperty("jiuGong", "G${i + 1}")
                        add("jieShi", JsonArray().apply {
                            add(JsonObject().apply {
                                addProperty("title", "${gua}宫")
                                add("dec", JsonArray().apply { add("$time ${gua}宫") })
                            })
                        })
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
