/*
 * Holds a list of StatusListener objects with no duplicates and calls onStatusChanged on each live
 * one when notifyControllers runs. An Activity that is finishing or destroyed, a Fragment that is
 * detached or not added, and a View detached from its window are skipped. These are dropped from
 * the list after the pass.
 */
package app.vip2

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.drakeet.multitype.ItemViewDelegate

class StatusControllerRegistry private constructor() {

    companion object {
        val instance by lazy { create() }
        private fun create() : StatusControllerRegistry = StatusControllerRegistry()

    }

    private val statusListeners = ArrayList<StatusListener>()
    private val expiredListeners = ArrayList<Any>()

    /**
     * Null and already registered listeners are ignored, so each listener is notified at most once
     * per pass.
     */
    fun addController(statusListener: StatusListener?) {
        if (statusListener == null) return
        if (statusListeners.contains(statusListener)) return
        statusListeners.add(statusListener)
    }

    private fun listenerItem(statusListener: StatusListener) {
        statusListener.onStatusChanged()
    }

    fun notifyControllers() {
        for (statusListener in statusListeners) {
            // Only Activity, Fragment, View and ItemViewDelegate listeners are handled. Any other
            // implementation is neither notified nor removed.
            when (statusListener) {
                is Activity -> {
                    if (statusListener.isFinishing || statusListener.isDestroyed) {
                        expiredListeners.add(statusListener)
                        continue
                    }
                    listenerItem(statusListener)
                }
                is Fragment -> {
                    if (statusListener.isDetached || !statusListener.isAdded) {
                        expiredListeners.add(statusListener)
                        continue
                    }
                    listenerItem(statusListener)
                }
                is View -> {
                    if (!statusListener.isAttachedToWindow) {
                        expiredListeners.add(statusListener)
                        continue
                    }
                    listenerItem(statusListener)
                }
                is ItemViewDelegate<*, *> -> {
                    // ItemViewDelegate listeners are notified without any liveness check.
                    listenerItem(statusListener)
                }
            }
        }

        // 移除无效的 Controller
        for (expiredListener in expiredListeners) {
            // Removal waits until after the loop because changing statusListeners while iterating
            // it would throw ConcurrentModificationException.
            statusListeners.remove(expiredListener as StatusListener)
        }
        // Cleared so the next pass starts with no stale entries.
        expiredListeners.clear()
    }

    fun removeController(statusListener: StatusListener?) {
        if (statusListener == null) return
        // Removing a listener that was never registered does nothing.
        if (statusListeners.contains(statusListener)) {
            statusListeners.remove(statusListener)
        }
    }
}
