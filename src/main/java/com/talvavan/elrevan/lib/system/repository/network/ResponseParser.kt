package com.talvavan.elrevan.lib.system.repository.network

import com.google.gson.Gson

/** Reads a server's JSON answer into a bean; null when it is not that bean's JSON. */
class ResponseParser private constructor() {
    private val gson = Gson()

    companion object {
        private val INSTANCE = ResponseParser()

        @JvmStatic
        fun getInstance(): ResponseParser = INSTANCE

        /** Any object as JSON text. */
        @JvmStatic
        fun toJson(value: Any?): String = INSTANCE.gson.toJson(value)
    }

    fun <T> parse(json: String?, type: Class<T>): T? = runCatching { gson.fromJson(json, type) }.getOrNull()
}
