package com.wz.platform.base.util

import android.app.Application
import android.content.Context
import app.util.AppContextHolder

/** Which process of the app this is. */
object ProcessUtils {

    /** The name of the current process. */
    @JvmStatic
    fun currentProcessName(): String = Application.getProcessName()

    /** True in the app's main process (the one named like the package). */
    @JvmStatic
    @JvmOverloads
    fun isMainProcess(context: Context = AppContextHolder.getInstance().context): Boolean =
        currentProcessName() == context.packageName
}
