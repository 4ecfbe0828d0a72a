package oms.mmc.fortunetelling.independent.elrevan

import android.content.Context
import android.content.Intent

/** Tells the daily 运程 reminder (ElreVanRemindReceiver) of a change, so that it posts or re-arms for the persons now kept. */
object ElreVanRemindReceiverUser {
    @JvmStatic
    fun sendAction(context: Context?, action: String) {
        context?.sendBroadcast(Intent(action).setClass(context, ElreVanRemindReceiver::class.java))
    }

    /** The reminder's first run: it arms its alarm. */
    @JvmStatic
    fun startRemind(context: Context?) = sendAction(context, "oms.mmc.elrevan.ACTION_START_REMIND")
}
