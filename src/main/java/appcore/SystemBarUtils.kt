package appcore

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowCompat

/** Window flags for content drawn behind the system bars. */
object SystemBarUtils {

    /** Lets the activity's content reach under the status and navigation bars. */
    @JvmStatic
    fun immerse(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    /**
     * Status bar icons: light (for dark content) when lightIcons, dark otherwise; a transparent
     * bar also gets a transparent navigation bar contrast.
     */
    @JvmStatic
    fun setBarAppearance(window: Window, transparent: Boolean, lightIcons: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = !lightIcons
        if (transparent) window.isNavigationBarContrastEnforced = false
    }
}
