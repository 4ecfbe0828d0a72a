/*
 * Wraps one private SharedPreferences file in static typed getters and setters. Each call looks
 * the file up again through the context holder, so the holder needs its context before the first
 * call. Writes use apply, so they show in reads at once and reach disk in the background.
 */
package com.wz.platform.base.util

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContextHolder

/**
 * The app's shared preferences file ("wz_platform_sp"), read and written by key. Settings classes (AppSettings,
 * CompassPrefs, ...) extend it and call these members unqualified.
 */
open class SpUtils {
companion object {

    private const val FILE = "wz_platform_sp"

    /**
     * This is a getter, so nothing is cached in this class, and every member reads the same named
     * file.
     */
    private val sp: SharedPreferences
        get() = AppContextHolder.getInstance().context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sp.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = sp.getInt(key, defaultValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = sp.getLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    @JvmStatic
    fun getFloat(key: String, defaultValue: Float): Float = sp.getFloat(key, defaultValue)

    @JvmStatic
    fun putFloat(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    /**
     * The platform returns String?, and the elvis turns a null into defaultValue for the non-null
     * return type.
     */
    @JvmStatic
    fun getString(key: String, defaultValue: String): String = sp.getString(key, defaultValue) ?: defaultValue

    /**
     * Per SharedPreferences.Editor, a null value removes the key, so later reads give the default.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    /**
     * getData and setData are aliases of the string pair and use the same keys.
     */
    @JvmStatic
    fun getData(key: String, defaultValue: String): String = getString(key, defaultValue)

    @JvmStatic
    fun setData(key: String, value: String?) = putString(key, value)
}
}
