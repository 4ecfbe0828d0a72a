// Stand-in for the amulet (大德) server, answered by LocalServer:
//   GET  /amulet/list                 the categories of amulets stored by POST /amulet/list [category,...]
//   GET  /amulet/detail?amulet_id=ID  that amulet from the categories, with the user's records of it (amulet_users)
//   GET  /amulet/user                 the user's records (an amulet asked for: list_id, amulet_id, status, wish)
//   POST /amulet/user {record}        adds a record (what the pay server does after a paid 请符)
//   POST /amulet/user/wish            list_id and wish_* fields: signs the wish on that record
//   POST /amulet/clear                list_id: removes that record
//   POST /amulet/sync, /bind/account  accepted (the user's records stay as stored)
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object AmuletCalls {
    private var categories = JsonArray()
    private val records = JsonArray()

    fun handles(path: String) = path.startsWith("/amulet/") || path == "/bind/account"

    fun reset() {
        categories = JsonArray()
        while (records.size() > 0) records.remove(0)
    }

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String): Pair<Int, JsonObject> = when (path) {
        "/amulet/list" -> {
            if (post) categories = JsonParser.parseString(body).asJsonArray
            ok(categories.deepCopy())
        }
        "/amulet/detail" -> {
            val id = params["amulet_id"].orEmpty()
            val amulet = categories.flatMap { it.asJsonObject.getAsJsonArray("list") ?: JsonArray() }
                .map { it.asJsonObject }.firstOrNull { it.get("id")?.asString == id }
            if (amulet == null) 404 to error("no amulet $id")
            else ok(amulet.deepCopy().apply {
                add("amulet_users", recordsOf(id))
                addProperty("buy_num", recordsOf(id).size())
            })
        }
        "/amulet/user" -> {
            if (post) records.add(JsonParser.parseString(body))
            ok(records.deepCopy())
        }
        "/amulet/user/wish" -> {
            val record = records.map { it.asJsonObject }.firstOrNull { it.get("list_id")?.asString == params["list_id"] }
            if (record == null) 404 to error("no record ${params["list_id"]}")
            else {
                listOf("wish_name", "wish_address", "wish_birthday", "wish_content", "extra_info")
                    .forEach { key -> params[key]?.let { record.addProperty(key, it) } }
                ok(record.deepCopy())
            }
        }
        "/amulet/clear" -> {
            records.removeAll { it.asJsonObject.get("list_id")?.asString == params["list_id"] }
            ok(records.deepCopy())
        }
        else -> ok(JsonObject())
    }

    private fun recordsOf(amuletId: String) = JsonArray().apply {
        records.filter { it.asJsonObject.get("amulet_id")?.asString == amuletId }.forEach { add(it.deepCopy()) }
    }

    private fun ok(data: JsonElement) = 200 to JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", "success")
        add("data", data)
    }

    private fun error(msg: String) = JsonObject().apply {
        addProperty("code", 404)
        addProperty("msg", msg)
    }
}
