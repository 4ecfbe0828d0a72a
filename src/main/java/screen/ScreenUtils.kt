package screen

import android.app.Activity

/** Split-screen (multi-window) state of a screen. */
object ScreenUtils {

    @JvmStatic
    fun isSplitScreen(activity: Activity): Boolean = activity.isInMultiWindowMode
}
