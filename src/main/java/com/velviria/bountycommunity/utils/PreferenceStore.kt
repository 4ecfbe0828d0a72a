/*
 * Reads and writes one private SharedPreferences file through two sets of accessors: instance
 * methods whose string read falls back to its default, and companion methods that pass a null
 * default through. Each call looks the file up again through the app context holder, and writes
 * use apply, so a read right after already sees the new value.
 */
package com.velviria.bountycommunity.utils

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContextHolder

/** The bounty community's local settings ("community_prefs"), typed by key. */
open class PreferenceStore {

    /**
     * The ?: default covers a null from the platform getString.
     */
    fun getData(key: String, default: String): String = prefs().getString(key, default) ?: default
    fun setData(key: String, value: String) = prefs().edit().putString(key, value).apply()
    fun getBooleanData(key: String, default: Boolean): Boolean = prefs().getBoolean(key, default)
    fun setBooleanData(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()
    fun getIntData(key: String, default: Int): Int = prefs().getInt(key, default)
    fun setIntData(key: String, value: Int) = prefs().edit().putInt(key, value).apply()
    /**
     * Doubles are stored as their toString text, so they read back as strings through getData;
     * getInt or getBoolean on such a key throws ClassCastException.
     */
    fun setDoubleData(key: String, value: Double) = prefs().edit().putString(key, value.toString()).apply()

    companion object {
        private fun prefs(): SharedPreferences =
            AppContextHolder.getInstance().context.getSharedPreferences("community_prefs", Context.MODE_PRIVATE)

        // A null default comes back as null, so callers can tell an absent key from an empty one.
        fun getString(key: String, default: String?): String? = prefs().getString(key, default)
        fun putString(key: String, value: String) = prefs().edit().putString(key, value).apply()
        fun getInt(key: String, default: Int): Int = prefs().getInt(key, default)
        fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()
        fun getBoolean(key: String, default: Boolean): Boolean = prefs().getBoolean(key, default)
        fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()
    }
}
