// Stand-in for the old 紫微 library's contacts server (part of LocalServer):
//   GET  /contacts?user_id=U|device_sn=D           that owner's persons: {"contacts":[...]} (the app's Contacts bean)
//   POST /contacts (form: name, gender, birthday, calendar_type, default_hour, time_zone_diff, remarks, user_id|device_sn)
//                                                  stores a new person for that owner; answers it with its new "id" and
//                                                  "contact_digest"
//   POST /contacts/delete (form: contact_digest, user_id|device_sn)  deletes that owner's person: {"deleted":n}
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ContactsCalls {
    private val contacts = ArrayList<Pair<String, JsonObject>>()
    private var ids = 0

    fun reset() {
        contacts.clear()
        ids = 0
    }

    fun handles(path: String) = path == "/contacts" || path == "/contacts/delete"

    fun answer(post: Boolean, path: String, params: Map<String, String>): Pair<Int, JsonObject> {
        val owner = params["user_id"].takeUnless { it.isNullOrEmpty() } ?: "device:" + params["device_sn"].orEmpty()
        if (path == "/contacts/delete") {
            val before = contacts.size
            contacts.removeAll { it.first == owner && it.second.get("contact_digest").asString == params["contact_digest"] }
            return 200 to JsonObject().apply { addProperty("deleted", before - contacts.size) }
        }
        if (post) {
            ids++
            val contact = JsonObject().apply {
                addProperty("id", "contact_$ids")
                addProperty("contact_digest", "digest_$ids")
                listOf("name", "birthday", "calendar_type", "default_hour", "remarks").forEach { addProperty(it, params[it].orEmpty()) }
                addProperty("gender", params["gender"]?.toIntOrNull() ?: 0)
                addProperty("time_zone_diff", params["time_zone_diff"]?.toIntOrNull() ?: 0)
                add("services", JsonArray())
            }
            contacts += owner to contact
            return 200 to contact.deepCopy()
        }
        return 200 to JsonObject().apply {
            add("contacts", JsonArray().apply { contacts.filter { it.first == owner }.forEach { add(it.second.deepCopy()) } })
        }
    }
}
