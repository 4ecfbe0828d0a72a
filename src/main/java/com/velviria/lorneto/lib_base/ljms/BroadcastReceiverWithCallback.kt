/*
 * Broadcast receiver that hands each received broadcast to a callback, which must be assigned
 * before the first delivery.
 */
package com.velviria.lorneto.lib_base.ljms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BroadcastReceiverWithCallback : BroadcastReceiver() {
    lateinit var callback: (Context, Intent) -> Unit

    override fun onReceive(context: Context, intent: Intent) {
        callback.invoke(context, intent)
    }
}
