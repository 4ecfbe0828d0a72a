package com.wz.platform.base.util

import android.content.Context
import android.content.pm.ApplicationInfo

/** Whether this build is debuggable (the manifest's android:debuggable). */
object DebugUtils {

    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
