package com.talvavan.elrevan.lib.system.data.contact

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContextHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The old 紫微 library's contact cache: values kept per key in the app's preferences (an app's persons under its app
 * id, the screened persons' digests under `screen_digest`).
 */
class ContactCache private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("elrevan_contact_cache", Context.MODE_PRIVATE)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    companion object {
        @Volatile
        private var instance: ContactCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ContactCache =
            instance ?: ContactCache(context).also { instance = it }

        /** The digests of the persons the user screened (digest to name); they are left out of the lists. */
        @JvmStatic
        fun getScreenDigests(): Map<String, String> {
            val json = getInstance(AppContextHolder.getInstance().context).preferences.getString("screen_digest", null)
                ?: return emptyMap()
            return Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
        }
    }
}
