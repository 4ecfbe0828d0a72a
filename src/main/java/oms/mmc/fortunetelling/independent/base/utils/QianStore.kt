package oms.mmc.fortunetelling.independent.base.utils

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContextHolder

/** The 运势 tab's lot of the day: when it was drawn and its number, kept in the old editions' preferences. */
class QianStore private constructor() {

    private val preferences: SharedPreferences
        get() = AppContextHolder.getInstance().context.getSharedPreferences("elrevan_preferences", Context.MODE_PRIVATE)

    /** When the lot was drawn (ms), 0 before the first draw. */
    var lastTime: Long
        get() = preferences.getLong("yunshi_qian_time", 0L)
        set(value) = preferences.edit().putLong("yunshi_qian_time", value).apply()

    /** The lot's number (1..100). */
    var lastIndex: Int
        get() = preferences.getInt("yunshi_qian_index", 0)
        set(value) = preferences.edit().putInt("yunshi_qian_index", value).apply()

    companion object {
        private val instance = QianStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
