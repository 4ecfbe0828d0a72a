package com.wz.platform.base.util

import android.content.Context

/** The app's folders. */
object PathUtils {
    /** The app's private files folder. */
    @JvmStatic
    fun getDataPath(context: Context): String = context.filesDir.absolutePath
}
