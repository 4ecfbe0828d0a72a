/*
 * Watches a window's layouts and takes the keyboard height as the distance from the visible
 * frame's bottom to the root view's bottom, minus the stable navigation bar inset. One listener is
 * kept per window in a shared map, so registering again replaces the old one, and unregistering
 * needs the same window.
 */
package com.velviria.bountycommunity.utils

import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import android.view.Window

/** Tells a page the soft keyboard's height (0 when hidden) each time it changes. */
object KeyboardUtils {
    private val listeners = HashMap<Window, ViewTreeObserver.OnGlobalLayoutListener>()

    fun registerSoftInputChangedListener(window: Window, notifyNow: Boolean, listener: (height: Int) -> Unit) {
        val content = window.decorView
        // -1 means no height was seen yet, so the first layout either reports or is swallowed
        // according to notifyNow.
        var lastHeight = -1
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            content.getWindowVisibleDisplayFrame(visible)
            val navBar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) content.rootWindowInsets?.stableInsetBottom ?: 0 else 0
            // Example: root 2000, visible bottom 1200, nav bar 120 gives 680; keyboard hidden,
            // visible bottom 1880 gives 0, and negatives clamp to 0.
            val height = (content.rootView.height - visible.bottom - navBar).coerceAtLeast(0)
            if (height != lastHeight) {
                val first = lastHeight == -1
                lastHeight = height
                if (!first || notifyNow) listener(height)
            }
        }
        // Drops any earlier listener for this window so only one reports.
        unregisterSoftInputChangedListener(window)
        listeners[window] = layoutListener
        content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun unregisterSoftInputChangedListener(window: Window) {
        listeners.remove(window)?.let { window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }
}
