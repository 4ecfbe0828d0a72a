// Stand-in for the app's message server (app.api2.MessageApi), answered by LocalServer. Two feeds: /message/* (service)
// and /message/weldano/* (the other feed):
//   POST .../content {title, action, actionContent}  a test's own new message of that feed (unread, newest first)
//   GET  .../content?page&per_page   a page of the feed {"list":[...]} (id, title, action, actionContent, isMsgRead)
//   GET  .../stat                    {"unreadCount":n}
//   POST .../read message_id         marks that message read (data: whether it was found); .../read/all marks all read
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

internal object MessageCalls {
    private val feeds = HashMap<String, ArrayList<JsonObject>>()
    private var ids = 0L

    fun reset() {
        feeds.clear()
        ids = 0
    }

    fun handles(path: String) = path.startsWith("/message/")

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String): Pair<Int, JsonElement> {
        val call = path.removePrefix("/message/")
        val feed = feeds.getOrPut(if (call.startsWith("weldano/")) "weldano" else "service") { ArrayList() }
        val data: JsonElement = when (call.removePrefix("weldano/")) {
            "content" -> if (post) {
                JsonParser.parseString(body).asJsonObject.apply {
                    addProperty("id", ++ids)
                    addProperty("isMsgRead", false)
                    feed.add(0, this)
                }
            } else {
                val perPage = params["per_page"]?.toIntOrNull() ?: 10
                val from = ((params["page"]?.toIntOrNull() ?: 1) - 1) * perPage
                JsonObject().apply { add("list", JsonArray().apply { feed.drop(from).take(perPage).forEach { add(it.deepCopy()) } }) }
            }
            "stat" -> JsonObject().apply { addProperty("unreadCount", feed.count { !it.get("isMsgRead").asBoolean }) }
            "read/all" -> JsonPrimitive(true).also { feed.forEach { it.addProperty("isMsgRead", true) } }
            "read" -> JsonPrimitive(feed.firstOrNull { it.get("id").asString == params["message_id"] }
                ?.also { it.addProperty("isMsgRead", true) } != null)
            else -> return 404 to JsonObject()
        }
        return 200 to JsonObject().apply {
            addProperty("code", 200)
            addProperty("msg", "success")
            add("data", data)
        }
    }
}
