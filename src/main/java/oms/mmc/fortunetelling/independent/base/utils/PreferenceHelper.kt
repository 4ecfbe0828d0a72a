/*
 * Reads and writes one private preferences file through the context held by AppContextHolder.
 */
package oms.mmc.fortunetelling.independent.base.utils

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContextHolder

/** The old editions' settings and local unlocks (a bought 签's reading), in the app's own preferences. */
object PreferenceHelper {

    /**
     * Fetched on each access; the platform returns the same cached instance for the same name.
     */
    private val preferences: SharedPreferences
        get() = AppContextHolder.getInstance().context.getSharedPreferences("elrevan_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)
}
