package util

import android.content.Context
import android.preference.PreferenceManager
import app.util.AppContextHolder

/**
 * Tells the older edition's analysis pages that the chart's analyses were bought: each registered page refreshes,
 * and the paid mark stays for later pages.
 */
object EventBusHelper {

    /** A page that refreshes when the analyses are bought. */
    interface LoadListener {
        fun onRefresh()
    }

    private const val PAID_KEY = "bazi_analysis_paid"
    private val listeners = ArrayList<LoadListener>()

    @JvmStatic
    fun register(listener: LoadListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: LoadListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyPaid() {
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().context).edit().putBoolean(PAID_KEY, true).apply()
        ArrayList(listeners).forEach { it.onRefresh() }
    }

    @JvmStatic
    fun hasPaid(context: Context): Boolean = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PAID_KEY, false)
}
