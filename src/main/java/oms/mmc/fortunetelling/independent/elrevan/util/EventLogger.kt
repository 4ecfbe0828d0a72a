package oms.mmc.fortunetelling.independent.elrevan.util

import analytics.Analytics
import android.content.Context

/** The old editions' event log: each event goes with its label to the app's analytics. */
class EventLogger private constructor() {

    fun onEvent(context: Context?, eventId: String, label: String? = null) {
        Analytics.onEvent(context, eventId, label)
    }

    companion object {
        fun getInstance(): EventLogger = EventTrackerHolder.getInstance()
    }

    object EventTrackerHolder {
        private val holder = EventLogger()

        @JvmStatic
        fun getInstance(): EventLogger = holder
    }
}
