// Stand-in for the 解疑 server (api.ApiUrls' jieyi.example, part of LocalServer). A test stores orders; the rest is
// computed from them:
//   POST /jieyi/orders {order}                  stores an order (order_id, user_id, ask_title, created_at, testing_people
//                                               [{name, gender "1"/"0", birthday seconds, has_hour}], testing_result)
//   GET  /jieyi/orders?user_id&page[&type]      {"code":200,"data":{"last_page":L,"data":[...]}}: the user's orders,
//                                               newest first, 10 a page
//   POST /jieyi/order/delete/ID                 deletes order ID: {"code":200}, or 404 when there is none
//   GET  /jieyi/result/ID                       the order's answer: {"code":200,"data":{ask_title, testing_people
//                                               [{name, gender 男/女, solar date}], testing_result}}, or code 404
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object JieYiCalls {
    private val orders = ArrayList<JsonObject>()
    private const val PER_PAGE = 10

    fun reset() = orders.clear()

    fun handles(path: String) = path.startsWith("/jieyi/")

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String): Pair<Int, JsonElement> {
        val reply = JsonObject().apply { addProperty("code", 200) }
        when {
            path == "/jieyi/orders" && post -> orders.add(0, JsonParser.parseString(body).asJsonObject)
            path == "/jieyi/orders" -> {
                val mine = orders.filter { it.get("user_id")?.asString.orEmpty() == params["user_id"].orEmpty() }
                val page = params["page"]?.toIntOrNull() ?: 1
                reply.add("data", JsonObject().apply {
                    addProperty("last_page", maxOf(1, (mine.size + PER_PAGE - 1) / PER_PAGE))
                    add("data", JsonArray().apply { mine.drop((page - 1) * PER_PAGE).take(PER_PAGE).forEach { add(it.deepCopy()) } })
                })
            }
            path.startsWith("/jieyi/order/delete/") ->
                if (!orders.removeIf { it.get("order_id")?.asString == path.substringAfterLast('/') }) reply.addProperty("code", 404)
            path.startsWith("/jieyi/result/") -> {
                val order = orders.firstOrNull { it.get("order_id")?.asString == path.substringAfterLast('/') }
                if (order == null) reply.addProperty("code", 404) else reply.add("data", result(order))
            }
            else -> return 404 to JsonObject().apply { addProperty("code", 404) }
        }
        return 200 to reply
    }

    private fun result(order: JsonObject) = JsonObject().apply {
        add("ask_title", order.get("ask_title"))
        add("testing_people", JsonArray().apply {
            order.getAsJsonArray("testing_people")?.forEach { person ->
                val p = person.asJsonObject
                val exactHour = p.get("has_hour")?.asInt == 1
                val date = Date((p.get("birthday")?.asString?.toLongOrNull() ?: 0) * 1000)
                add(JsonObject().apply {
                    add("name", p.get("name"))
                    addProperty("gender", if (p.get("gender")?.asString == "1") "男" else "女")
                    addProperty("solar", SimpleDateFormat(if (exactHour) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd", Locale.CHINA).format(date))
                })
            }
        })
        add("testing_result", order.get("testing_result")?.deepCopy() ?: JsonArray())
    }
}
