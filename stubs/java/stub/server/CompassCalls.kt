// Stand-in for the compass (风水罗盘) server's 锦囊 call, answered by LocalServer:
//   GET  /drasavan?type=T          the 锦囊 of the star T (yanNian, tianYi, ...) stored by POST /drasavan?type=T {bean};
//                                  for a star with none stored, its sections are empty
package stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object CompassCalls {
    private val fenvoVels = HashMap<String, JsonObject>()

    fun handles(path: String) = path == "/drasavan"

    fun reset() = fenvoVels.clear()

    fun answer(post: Boolean, params: Map<String, String>, body: String): Pair<Int, JsonObject> {
        val type = params["type"].orEmpty()
        if (post) fenvoVels[type] = JsonParser.parseString(body).asJsonObject
        return 200 to (fenvoVels[type]?.deepCopy() ?: JsonParser.parseString("""{"data":{"info":{"dec":{"fenvoVel":{"list":[]}}}}}""").asJsonObject)
    }
}
