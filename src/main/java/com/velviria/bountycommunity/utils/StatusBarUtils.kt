/*
 * Sets a transparent status bar on an activity's window, with light or dark icons and visibility
 * chosen by the caller. apply calls StatusBarHelper.prepare first, then does the same window step
 * that applyToWindow does on its own.
 */
package com.velviria.bountycommunity.utils

import android.app.Activity
import android.graphics.Color
import com.wz.platform.base.util.StatusBarHelper

/**
 * 社区框架内统一设置状态栏样式。
 */
object StatusBarUtils {

    @JvmStatic
    fun apply(
        activity: Activity,
        lightStatusBar: Boolean = true,
        showStatusBar: Boolean = true
    ) {
        StatusBarHelper.prepare(activity)

        applyToWindow(activity, lightStatusBar, showStatusBar)
    }

    fun applyToWindow(
        activity: Activity,
        lightStatusBar: Boolean = true,
        showStatusBar: Boolean = true
    ) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        StatusBarHelper.setStatusBar(window, lightStatusBar, showStatusBar)
    }
}
