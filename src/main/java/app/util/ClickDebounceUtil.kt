package app.util

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore a second click within 500 ms of the last one handled. */
object ClickDebounceUtil {

    private const val INTERVAL_MS = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun setOnClickListener(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= INTERVAL_MS) {
                lastClickTime = now
                listener?.onClick(v)
            }
        }
    }

    @JvmStatic
    fun setDebouncedClick(view: View, listener: View.OnClickListener?) = setOnClickListener(view, listener)
}
