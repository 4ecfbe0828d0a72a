package oms.mmc.fortunetelling.independent.elrevan

import analytics.Analytics
import android.content.Context

/** What follows a person added on the old screens: the event is counted. */
object ElrevanPersonHelper {
    @JvmStatic
    fun onPersonAdded(context: Context?) = Analytics.onEvent(context, "add_person")
}
