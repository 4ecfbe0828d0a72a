/*
 * Sends log messages either to the IM SDK logger or to logcat, depending on whether
 * CommunityLibManager reports logging as enabled. Each public method makes that check on every
 * call. The logcat fallback always writes at debug level under the "TIMLog" tag and drops the
 * caller's tag. It writes nothing unless the app's ApplicationInfo has FLAG_DEBUGGABLE set.
 */
package app.log

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import app.util.AppContextHolder
import com.velviria.bountycommunity.CommunityLibManager
import com.tencent.imsdk.common.IMLog

object TimLog {
    @JvmStatic
    fun debug(content: String) {
        debugWithTag("TIMLog", content)
    }

    @JvmStatic
    fun debugWithTag(tag: String, content: String) {
        if (isLogEnabled()) {
            IMLog.d(tag, content)
        } else {
            logToLogcat(content)
        }
    }

    private fun isLogEnabled(): Boolean {
        return CommunityLibManager.getInstanceHolder().isEnabled()
    }

    @JvmStatic
    fun error(content: String) {
        if (isLogEnabled()) {
            IMLog.e("TIMLog", content)
        } else {
            logToLogcat(content)
        }
    }

    @JvmStatic
    fun info(content: String) {
        if (isLogEnabled()) {
            IMLog.i("TIMLog", content)
        } else {
            logToLogcat(content)
        }
    }

    @JvmStatic
    fun warn(tag: String, content: String) {
        if (isLogEnabled()) {
            IMLog.w(tag, content)
        } else {
            logToLogcat(content)
        }
    }


    // Falls back to logcat, but only when the app is debuggable
    private fun logToLogcat(content: String) {
        // A null context from AppContextHolder makes isDebuggable return false, so nothing is
        // logged.
        val braceletLogDebug = isDebuggable(AppContextHolder.getInstance().context)
        if (braceletLogDebug) {
            Log.d("TIMLog", content)
        }
    }

    private fun isDebuggable(context: Context?): Boolean {
        val applicationInfo: ApplicationInfo = context?.applicationInfo ?: return false
        return try {
            // Masks the flags with FLAG_DEBUGGABLE: if that bit is set, the result is nonzero and
            // this returns true.
            applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (_: Exception) {
            false
        }
    }
}
