package oms.mmc.fu.utils

import android.content.Context

/** The amulet module's flags; a flag not yet written reads true (a first-time tip still to show). */
object FyPrefs {
    private const val NAME = "fy_prefs"

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, true)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
}
