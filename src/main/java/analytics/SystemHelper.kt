package analytics

import android.content.Context

/** A screen of the lamp plug-in joins the event tracking (the analytics services are not rebuilt: see [Analytics]). */
object SystemHelper {
    @JvmStatic
    fun init(context: Context?) = Analytics.register(context)
}
