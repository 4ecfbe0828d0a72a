package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

// Stand-in for the compass server's house owners (宅主), answered by LocalServer:
//   GET  /fengshuiluopan/zhaizhuindex            the owners kept ({"data":[owner,...]}, oldest first)
//   POST /fengshuiluopan/zhaizhuindex {owner}    keeps a new owner (name, gender, birthday, calendar_type, time_zone_diff)
//                                                under a new contact_digest and answers it
//   POST /fengshuiluopan/zhaizhuindex contact_digest=D   drops that owner (404 when none has it)
//   POST /contacts/upload {"contacts":[owner,...]}       keeps each (the app's older local persons)
internal object ZhaiZhuCalls {
    private val owners = ArrayList<JsonObject>()
    private var next = 1

    fun handles(path: String) = path == "/fengshuiluopan/zhaizhuindex" || path == "/contacts/upload"

    fun reset() {
        owners.clear()
        next = 1
    }

    fun answer(post: Boolean, path: String, params: Map<String, String>, body: String): Pair<Int, JsonElement> {
        if (!post) return 200 to JsonObject().apply { add("data", JsonArray().apply { owners.forEach { add(it.deepCopy()) } }) }
        if (path == "/contacts/upload") {
            JsonParser.parseString(body).asJsonObject.getAsJsonArray("contacts")?.forEach { keep(it.asJsonObject) }
            return 200 to JsonObject()
        }
        val digest = params["contact_digest"]
        if (digest != null) {
            val gone = owners.removeAll { it.get("contact_digest").asString == digest }
            return (if (gone) 200 else 404) to JsonObject()
        }
        return 200 to keep(JsonParser.parseString(body).asJsonObject).deepCopy()
    }

    private fun keep(owner: JsonObject): JsonObject {
        owner.addProperty("contact_digest", "zhaizhu-${next++}")
        owners.add(owner)
        return owner
    }
}
