/*
 * Sends named events to Firebase Analytics. It fetches the FirebaseAnalytics instance on the first
 * upload and caches it in a public field that every later call reuses.
 */
package oms.mmc.gmad.event

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object FireBaseEventUpload {
    @JvmField
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    private fun init(context: Context) {
        if (mFirebaseAnalytics == null) {
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
    }

    fun uploadEvent(context: Context, eventName: String) {
        uploadEvent(context, eventName, Bundle())
    }

    fun uploadEvent(context: Context, eventName: String, params: Bundle) {
        if (mFirebaseAnalytics == null) {
            init(context)
        }
        // Relies on the check above having filled the field before logging.
        mFirebaseAnalytics!!.logEvent(eventName, params)
    }
}
