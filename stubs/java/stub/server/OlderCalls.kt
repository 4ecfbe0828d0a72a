// Stand-in for the servers of the app's older editions (part of LocalServer):
//   GET  /baoku/apps?category=C&page=P&per_page=N  the 宝库's recommended apps of category C, page P (from 1):
//                                                  {"list":[...],"total_page":T}, from the apps stored for C
//   POST /baoku/apps?category=C [app,...]          stores that category's apps (name, package, description, icon, url, version)
//   POST /feedback (form: content, contact, app)    the feedback SDK's server: keeps the feedback, answers {"code":200}
//   GET  /feedback                                  the feedback kept: {"list":[...]}
//   POST /algorithm/v2/hdx?gua=N {subTitle,qianCi,audio}  stores 黄大仙's lot N and its reading
//   GET  /algorithm/v2/hdx?gua=N                    lot N as stored; a lot not stored is answered plainly from N:
//                                                  its name and number, no reading lines and no audio
//   GET  /cbg/goods                                 the treasure shop's goods types and goods (the operator's, inline):
//                                                  {"status":200,"content":{"types":[...],"goods":[...]}}
//   GET  /vip/unlock/surplus?user_id=U              the VIP's free archive unlocks left: {"code":200,"data":{"surplus_count":N,
//                                                  "unlocked_records":[],"records":[]}}; N as stored for U, else 0
//   POST /vip/unlock/surplus?user_id=U {surplus_count}  stores U's free unlocks (the operator's grant to a VIP)
//   GET  /cbg/sync?device_id=D, POST /cbg/sync      whether device D holds goods got while signed out / moves them to the
//                                                  signed-in user: {"result":"yes"|"no"} / {"sync_items_num":N}
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object OlderCalls {
    private const val SHOP_GOODS = """{
      "types": [{"goods_type": "fu", "goods_type_name": "灵符"}, {"goods_type": "zhu", "goods_type_name": "手串"}],
      "goods": [{"id": 1, "goods_name": "平安符", "goods_type": "fu"}, {"id": 2, "goods_name": "招财符", "goods_type": "fu"},
                {"id": 3, "goods_name": "桃花符", "goods_type": "fu"}, {"id": 4, "goods_name": "文昌符", "goods_type": "fu"},
                {"id": 5, "goods_name": "黑曜石手串", "goods_type": "zhu"}]
    }"""
    /** The goods each device got while signed out. Goods are paid and pay answers unpaid here, so none are got. */
    private val deviceGoods = HashMap<String, Int>()
    private val apps = HashMap<String, JsonArray>()
    private val feedback = ArrayList<JsonObject>()
    private val lots = HashMap<String, JsonObject>()
    private val freeUnlocks = HashMap<String, Int>()

    fun reset() {
        apps.clear()
        feedback.clear()
        lots.clear()
        deviceGoods.clear()
        freeUnlocks.clear()
    }

    fun handles(path: String) = path == "/baoku/apps" || path == "/feedback" || path == "/algorithm/v2/hdx" || path.startsWith("/cbg/") ||
        path == "/vip/unlock/surplus"

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String): Pair<Int, JsonElement> {
        if (path == "/feedback") {
            if (post) feedback += JsonObject().apply { listOf("content", "contact", "app").forEach { addProperty(it, params[it].orEmpty()) } }
            return 200 to JsonObject().apply {
                addProperty("code", 200)
                if (!post) add("list", JsonArray().apply { feedback.forEach { add(it.deepCopy()) } })
            }
        }
        if (path == "/vip/unlock/surplus") {
            val user = params["user_id"].orEmpty()
            if (post) freeUnlocks[user] = JsonParser.parseString(body).asJsonObject.get("surplus_count").asInt
            return 200 to JsonObject().apply {
                addProperty("code", 200)
                addProperty("msg", "ok")
                add("data", JsonObject().apply {
                    addProperty("surplus_count", freeUnlocks[user] ?: 0)
                    add("unlocked_records", JsonArray())
                    add("records", JsonArray())
                })
            }
        }
        if (path == "/cbg/goods") return 200 to shop(JsonParser.parseString(SHOP_GOODS))
        if (path == "/cbg/sync") {
            val device = params["device_id"].orEmpty()
            if (!post) return 200 to shop(JsonObject().apply { addProperty("result", if ((deviceGoods[device] ?: 0) > 0) "yes" else "no") })
            if (params["access_token"].isNullOrEmpty()) return 200 to JsonObject().apply { addProperty("status", 401) }
            return 200 to shop(JsonObject().apply { addProperty("sync_items_num", deviceGoods.remove(device) ?: 0) })
        }
        if (path == "/algorithm/v2/hdx") {
            val gua = params["gua"]?.toIntOrNull() ?: return 400 to JsonObject().apply { addProperty("msg", "no lot number") }
            if (post) lots[gua.toString()] = JsonParser.parseString(body).asJsonObject
            return 200 to (lots[gua.toString()]?.deepCopy() ?: JsonObject().apply { addProperty("subTitle", "第${gua}签") })
                .apply { addProperty("qianIndex", gua) }
        }
        val category = params["category"].orEmpty()
        if (post) apps[category] = JsonParser.parseString(body).asJsonArray
        val all = apps[category] ?: JsonArray()
        val perPage = params["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val page = params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return 200 to JsonObject().apply {
            add("list", JsonArray().apply { all.drop((page - 1) * perPage).take(perPage).forEach { add(it.deepCopy()) } })
            addProperty("total_page", (all.size() + perPage - 1) / perPage)
        }
    }

    private fun shop(content: JsonElement) = JsonObject().apply {
        addProperty("status", 200)
        add("content", content)
    }
}
