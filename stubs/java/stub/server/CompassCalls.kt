// Stand-in for the compass (风水罗盘) server's 锦囊 call, answered by LocalServer:
//   GET  /drasavan?type=T          the 锦囊 of the star T (yanNian, tianYi, ...) stored by POST /drasavan?type=T {bean};
//                                  for a star with none stored, its sections are empty
//   GET  /dorrorel/smart/tips?type=T  the smart compass's tip rules of the tip type T stored by POST /dorrorel/smart/tips?type=T;
//                                  none stored: 404 (the app falls back to what it kept)
//   GET  /dorrorel/smart/disk      the direction-info rules stored by POST /dorrorel/smart/disk [rule,...]; none stored: []
//   GET  /dorrorel/pic, /dorrorel/pic/v2, /dorrorel/bg, /dorrorel/clear/desc   the compass faces (a list, or by category),
//                                  backgrounds and a face's introduction, as stored by a POST to the same path; none: {"data":[]}
//   GET  /course/dorrorel          the compass course's chapters ({"data":[{title, url}, ...]}), the same way
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object CompassCalls {
    private val fenvoVels = HashMap<String, JsonObject>()
    private val tips = HashMap<String, JsonElement>()
    private var disk: JsonElement = JsonArray()
    private val compasses = HashMap<String, JsonElement>()

    fun handles(path: String) = path == "/drasavan" || path.startsWith("/dorrorel/") || path == "/course/dorrorel"

    fun reset() {
        fenvoVels.clear()
        tips.clear()
        disk = JsonArray()
        compasses.clear()
    }

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String): Pair<Int, JsonElement> {
        val type = params["type"].orEmpty()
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
}
