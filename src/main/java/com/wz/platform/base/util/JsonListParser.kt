/*
 * Turns a JSON array string into a list of clazz instances with Gson, one element at a time.
 */
package com.wz.platform.base.util

import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * JSON 数组解析工具。
 *
 * 将形如 `[{...},{...}]` 的 JSON 字符串反序列化为 List<T>。
 */
object JsonListParser {

    /**
     * Never throws; a bad input yields the elements converted before the failure, or an empty
     * list.
     */
    fun <T> parseJsonList(jsonArrayString: String?, clazz: Class<T>?): List<T> {
        val gson = Gson()
        val list = mutableListOf<T>()
        try {
            // asJsonArray throws when the top level is not an array, which leaves the list empty.
            val jsonArray = JsonParser().parse(jsonArrayString).asJsonArray
            for (obj in jsonArray) {
                // Each element is converted separately, so one bad element ends the loop with the
                // earlier items kept.
                val item = gson.fromJson(obj, clazz)
                list.add(item)
            }
        } catch (e: Exception) {
            // 解析失败时返回已解析出的部分
        }
        return list
    }
}
