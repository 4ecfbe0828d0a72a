package com.wz.platform.base.util

import android.content.Context
import app.util.AppContextHolder

/** The application context for helpers that run without one. */
object AppUtils {

    lateinit var context: Context
        private set

    @JvmStatic
    fun init() {
        context = AppContextHolder.getInstance().context.applicationContext
    }
}
