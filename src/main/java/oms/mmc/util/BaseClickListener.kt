package oms.mmc.util

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes a click on to [onViewClick], dropping a second click that comes
 * within half a second of the last one (a double tap opens a screen or a dialog once).
 */
abstract class BaseClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < 500) return
        lastClickTime = now
        onViewClick(v)
    }

    abstract fun onViewClick(v: View?)
}
