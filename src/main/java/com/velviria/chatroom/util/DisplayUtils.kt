/*
 * Pixel helpers: dp-to-pixel conversion, and screen height in two forms, one from resources and
 * one from the display's real metrics.
 */
package com.velviria.chatroom.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

object DisplayUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    @JvmStatic
    fun getRealScreenHeight(activity: Activity): Int {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }
}
