package com.wz.platform.base.util

import android.app.Activity
import appcore.SystemBarUtils

/**
 * 状态栏辅助类，提供统一的沉浸式状态栏设置能力。
 */
object StatusBarHelper {

    /** 以默认参数设置 Activity 沉浸式状态栏。 */
    @JvmStatic
    fun applyImmersiveDefault(activity: Activity) {
        applyImmersive(activity)
    }

    /** 设置沉浸式状态栏。 */
    @JvmStatic
    fun applyImmersive(activity: Activity, transparent: Boolean = true, lightIcons: Boolean = true) {
        // Immerse runs first so that the colour and appearance set next are written last.
        SystemBarUtils.immerse(activity)
        applyWindowStyle(activity, transparent, lightIcons)
    }

    /** 将状态栏颜色设为透明并应用外观参数。 */
    fun applyWindowStyle(activity: Activity, transparent: Boolean, lightIcons: Boolean) {
        val window = activity.window
        // Fully transparent ARGB, so content drawn under the bar shows through.
        window.statusBarColor = 0x00000000
        SystemBarUtils.setBarAppearance(window, transparent, lightIcons)
    }
}
