// Stand-in for the lamp plug-in's server (lamp.example; part of LocalServer):
//   POST /api/v2/lamp/list [lamp,...]   stores the lamps on offer (the operator's: lamp_id, name, is_show, end_time)
//   GET  /api/v2/lamp/list              the stored lamps: {"status":1,"content":[...]}
//   POST /api/v2/user/lamp (form: order_id, lamp_id, list_id, type, user_id, buy_time)  lights the lamp for user_id
//                                       ("" signed out) when order_id is a paid order of the pay service, else 403
//   GET  /api/v2/list/user?user_id=U    the lamps lit for U: {"status":1,"content":[{list_id, lamp_id, name, buy_time}]}
//   POST /lamp/house/syncuserid         links a user and a device: {"status":1}
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object LampCalls {
    private var lamps = JsonArray()
    private val lit = HashMap<String, JsonArray>()

    fun reset() {
        lamps = JsonArray()
        lit.clear()
    }

    fun handles(path: String) = path.startsWith("/api/v2/lamp/list") || path == "/api/v2/user/lamp" ||
        path == "/api/v2/list/user" || path == "/lamp/house/syncuserid"

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String, paid: (String) -> Boolean): Pair<Int, JsonElement> {
        val user = params["user_id"].orEmpty()
        return when (path) {
            "/api/v2/lamp/list" -> {
                if (post) lamps = JsonParser.parseString(body).asJsonArray
                200 to content(lamps)
            }
            "/api/v2/user/lamp" -> {
                if (!paid(params["order_id"].orEmpty())) return 403 to JsonObject().apply { addProperty("status", 0); addProperty("msg", "order not paid") }
                val lamp = lamps.map { it.asJsonObject }.firstOrNull { it.get("lamp_id")?.asString == params["lamp_id"] }
                    ?: return 404 to JsonObject().apply { addProperty("status", 0); addProperty("msg", "no such lamp") }
                lit.getOrPut(user) { JsonArray() }.add(JsonObject().apply {
                    listOf("list_id", "lamp_id", "buy_time").forEach { addProperty(it, params[it].orEmpty()) }
                    add("name", lamp.get("name"))
                })
                200 to JsonObject().apply { addProperty("status", 1) }
            }
            "/api/v2/list/user" -> 200 to content(lit[user] ?: JsonArray())
            else -> 200 to JsonObject().apply { addProperty("status", 1) }
        }
    }

    private fun content(list: JsonArray) = JsonObject().apply {
        addProperty("status", 1)
        add("content", list.deepCopy())
    }
}
