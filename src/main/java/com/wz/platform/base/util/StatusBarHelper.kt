/*
 * Sets up the status and navigation bars through SystemBarUtils and the window. Most entry points
 * are aliases of applyImmersive with transparent and light icons, a few pass light mode, and
 * setColor gives a solid bar. applyImmersive calls immerse before setting the bar colour and
 * appearance.
 */
package com.wz.platform.base.util

import android.app.Activity
import android.content.Context
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import appcore.SystemBarUtils

/**
 * 状态栏辅助类，提供统一的沉浸式状态栏设置能力。
 */
object StatusBarHelper {

    /** 以默认参数设置 Activity 沉浸式状态栏。 */
    @JvmStatic
    fun applyImmersiveDefault(activity: Activity) {
        // Same as applyImmersive with both flags true.
        applyImmersive(activity)
    }

    /** 设置沉浸式状态栏。 */
    @JvmStatic
    @JvmOverloads
    fun applyImmersive(activity: Activity, transparent: Boolean = true, lightIcons: Boolean = true) {
        // immerse runs first, then the colour and appearance are set.
        SystemBarUtils.immerse(activity)
        // Applies the transparent colour and appearance flags after immerse.
        applyWindowStyle(activity, transparent, lightIcons)
    }

    /** 将状态栏颜色设为透明并应用外观参数。 */
    fun applyWindowStyle(activity: Activity, transparent: Boolean, lightIcons: Boolean) {
        val window = activity.window
        // Fully transparent ARGB, so content drawn under the bar shows through.
        window.statusBarColor = 0x00000000
        SystemBarUtils.setBarAppearance(window, transparent, lightIcons)
    }

    // The callers' other names for the immersive, transparent status bar with light icons.
    @JvmStatic fun setup(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setupStatusBar(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setTransparent(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setTransparentStatusBar(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setTranslucent(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun applyTranslucent(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setupTranslucent(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setImmersive(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setupImmersive(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun applyImmersiveBar(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun applyStatusBarStyle(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun applyStatusBar(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun applyStatusBarColor(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun applyStatusBarDefaults(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setStatusBarColor(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun updateStatusBar(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun applyTo(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setupWindow(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun initStatusBar(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun prepare(activity: Activity) = applyImmersive(activity)
    @JvmStatic fun setLightIcons(activity: Activity) = applyImmersive(activity)

    // Light status bar: transparent, with dark icons for light content.
    @JvmStatic fun setLightMode(activity: Activity) = applyImmersive(activity, true, false)
    @JvmStatic fun setStatusBarLightMode(activity: Activity) = applyImmersive(activity, true, false)
    @JvmStatic fun applyStatusBarIconStyle(activity: Activity) = applyImmersive(activity, true, false)
    @JvmStatic fun applyBarTextStyle(activity: Activity) = applyImmersive(activity, true, false)
    @JvmStatic fun initStatusBarTextColor(activity: Activity) = applyImmersive(activity, true, false)

    /** A solid status bar of the colour colorRes, with dark icons. */
    @JvmStatic
    fun setColor(activity: Activity, @ColorRes colorRes: Int) {
        // The colour resource is resolved against the activity's theme and context.
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        // Both flags false: not transparent and dark icons, as the doc comment states.
        SystemBarUtils.setBarAppearance(activity.window, false, false)
    }

    /** A transparent navigation bar over the content. */
    @JvmStatic
    fun setNavigationBarColor(activity: Activity) {
        // Sets only the colour; icon appearance is left as it is.
        activity.window.navigationBarColor = 0x00000000
    }

    /**
     * Alias of setNavigationBarColor.
     */
    @JvmStatic fun setupNavigationBar(activity: Activity) = setNavigationBarColor(activity)

    /** Shows or hides the status bar and sets its icons dark (lightStatusBar) or light. */
    @JvmStatic
    fun setStatusBar(window: Window, lightStatusBar: Boolean, showStatusBar: Boolean) {
        // The insets controller acts on the decor view of the given window.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // true asks for dark icons suited to a light bar.
        controller.isAppearanceLightStatusBars = lightStatusBar
        // Hiding uses the status-bars inset type only, so the navigation bar is unaffected.
        if (showStatusBar) controller.show(androidx.core.view.WindowInsetsCompat.Type.statusBars())
        else controller.hide(androidx.core.view.WindowInsetsCompat.Type.statusBars())
    }

    /** The status bar's height in pixels (the system's dimen), 0 when unknown. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the system dimen is not found, which gives 0 here.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
