// Stand-in for the servers of the app's older editions (part of LocalServer):
//   GET  /baoku/apps?category=C&page=P&per_page=N  the 宝库's recommended apps of category C, page P (from 1):
//                                                  {"list":[...],"total_page":T}, from the apps stored for C
//   POST /baoku/apps?category=C [app,...]          stores that category's apps (name, package, description, icon, url, version)
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object OlderCalls {
    private val apps = HashMap<String, JsonArray>()

    fun reset() {
        apps.clear()
    }

    fun handles(path: String) = path == "/baoku/apps"

    fun answer(post: Boolean, params: Map<String, String>, body: String): Pair<Int, JsonElement> {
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
}
