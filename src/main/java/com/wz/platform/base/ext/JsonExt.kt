package com.wz.platform.base.ext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reading config JSON: the receiver or argument is a JSONObject or JSON text; text that does not
 * parse reads as an empty object, so every getter answers its default.
 */
private fun Any?.asJson(): JSONObject = when (this) {
    is JSONObject -> this
    null -> JSONObject()
    else -> try {
        JSONObject(toString())
    } catch (e: Exception) {
        JSONObject()
    }
}

/** The parsed object, or null when the text is empty or no JSON object. */
fun String?.toJsonObjectOrNull(): JSONObject? = try {
    if (isNullOrEmpty()) null else JSONObject(this)
} catch (e: Exception) {
    null
}

/** The parsed object, or an empty one. */
fun String?.toJsonObject(): JSONObject = asJson()

@JvmName("toJsonObjectOf")
fun toJsonObject(json: String?): JSONObject? = json.toJsonObjectOrNull()

fun String?.parseJsonObject(): JSONObject? = toJsonObjectOrNull()

@JvmName("parseJsonObjectOf")
fun parseJsonObject(json: String?): JSONObject? = json.toJsonObjectOrNull()

fun Any?.optJsonBoolean(key: String, default: Boolean = false): Boolean = asJson().optBoolean(key, default)

fun Any?.optJsonString(key: String, default: String = ""): String = asJson().optString(key, default)

fun Any?.optJsonInt(key: String, default: Int = 0): Int = asJson().optInt(key, default)

fun Any?.getJsonInt(key: String, default: Int = 0): Int = optJsonInt(key, default)

fun Any?.getJsonString(key: String, default: String = ""): String = optJsonString(key, default)

fun Any?.getJsonBoolean(key: String, default: Boolean = false): Boolean = optJsonBoolean(key, default)

fun Any?.getJsonValue(key: String, default: String = ""): String = optJsonString(key, default)

fun Any?.getBooleanConfig(key: String, default: Boolean = false): Boolean = optJsonBoolean(key, default)

fun Any?.readJsonInt(key: String, default: Int = 0): Int = optJsonInt(key, default)

fun Any?.getIntFromJson(key: String, default: Int = 0): Int = optJsonInt(key, default)

fun Any?.extractField(key: String): String = optJsonString(key)

/** The strings of the array at key (empty when absent). */
fun Any?.getJsonStringList(key: String): List<String> {
    val array: JSONArray = asJson().optJSONArray(key) ?: return emptyList()
    return (0 until array.length()).map { array.optString(it) }
}

fun Any?.jsonList(key: String): List<String> = getJsonStringList(key)

fun jsonBoolean(json: Any?, key: String, default: Boolean = false): Boolean = json.optJsonBoolean(key, default)

fun readExtraBoolean(json: Any?, key: String, default: Boolean = false): Boolean = json.optJsonBoolean(key, default)

fun extraBoolean(json: Any?, key: String, default: Boolean = false): Boolean = json.optJsonBoolean(key, default)

fun extraString(json: Any?, key: String, default: String = ""): String = json.optJsonString(key, default)

fun getStringByKey(json: Any?, key: String, default: String = ""): String = json.optJsonString(key, default)

fun getIntOrDefault(json: Any?, key: String, default: Int): Int = json.optJsonInt(key, default)

fun extractInt(json: Any?, key: String, default: Int): Int = json.optJsonInt(key, default)

fun Any?.getIntValue(key: String, default: Int = 0): Int = optJsonInt(key, default)
