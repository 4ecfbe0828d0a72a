package com.wz.platform.base.util

import android.graphics.Typeface

/** The app's text typeface; the app ships no font of its own, so text keeps the system one (null). */
object FontHelper {
    @JvmStatic
    fun getTypeface(): Typeface? = null
}
