package oms.mmc.gmad.utils

import android.util.Log

/** The GM ad SDK's log: debug, info and warnings only while debugging (AdManager.setLogOn); errors always. */
object GMLog {
    @JvmField
    var isDebug = false

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (isDebug) Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (isDebug) Log.i(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) = i(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) {
        if (isDebug) Log.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
