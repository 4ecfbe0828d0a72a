package oms.mmc.util

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContextHolder

/**
 * The SDK's own preferences file ("mmc_prefs"), for values such as the saved host list of MMCHostManage.
 */
object PrefsUtil {
    private const val FILE = "mmc_prefs"
    private var prefs: SharedPreferences? = null

    /** Opens the file with the application context; the getters open it themselves when init was not called. */
    @JvmStatic
    fun init() {
        prefs = AppContextHolder.getInstance().context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    private fun prefs(): SharedPreferences = prefs ?: run { init(); prefs!! }

    @JvmStatic
    fun getString(key: String): String = prefs().getString(key, "") ?: ""

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }
}
