/*
 * Receives Firebase Cloud Messaging callbacks. Each callback first runs the base service's
 * handling, then writes one info log line, tagged with the class's simple name, that names the
 * callback; messages, tokens and errors are not inspected.
 */
package oms.mmc.gmad.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import oms.mmc.gmad.utils.GMLog

class FirebasePushService : FirebaseMessagingService() {
    @JvmField
    val TAG = FirebasePushService::class.java.simpleName

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        GMLog.i(TAG, "onDeletedMessages")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        GMLog.i(TAG, "onMessageReceived")
    }

    override fun onMessageSent(s: String) {
        super.onMessageSent(s)
        GMLog.i(TAG, "onMessageSent")
    }

    /**
     * The new token is only logged, not stored or forwarded.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        GMLog.i(TAG, "onNewToken")
    }

    override fun onSendError(s: String, e: Exception) {
        super.onSendError(s, e)
        GMLog.i(TAG, "onSendError")
    }
}
