/*
 * Detects the soft keyboard by listening to global layouts on rootView and comparing the window's
 * visible frame bottom with the largest bottom seen so far. A shrink of more than a quarter of the
 * real screen height counts as shown. Listeners hear only state changes: one onShown with the
 * height when the state turns on, one onHidden when it turns off. The keyboardShown argument sets
 * the starting state.
 */
package com.velviria.chatroom.util.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.velviria.chatroom.util.DisplayUtils
import java.util.LinkedList

/**
 * 监听键盘的弹出和关闭
 *  rootView 的 context 必须是Activity
 */
class KeyboardVisibilityWatcher @JvmOverloads constructor(
    private val rootView: View?,
    private var keyboardShown: Boolean = false
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Only ever grows, so it serves as the frame bottom with no keyboard open.
     */
    private var maxBottom = 0
    private var keyboardHeight = 0
    private val listeners = LinkedList<KeyboardVisibilityListener>()

    init {
        val vto = rootView?.viewTreeObserver
        vto?.addOnGlobalLayoutListener(this)
    }

    private fun notifyHidden() {
        for (l in listeners) {
            l.onHidden()
        }
    }

    private fun notifyShown(height: Int) {
        keyboardHeight = height
        for (l in listeners) {
            l.onShown(height)
        }
    }

    /**
     * A listener added while the keyboard is already open is not told about it until the next
     * change.
     */
    fun addListener(listener: KeyboardVisibilityListener) {
        listeners.add(listener)
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView!!.getWindowVisibleDisplayFrame(rect)
        if (rect.bottom > maxBottom) maxBottom = rect.bottom
        // rootView's context must be an Activity or this cast throws.
        val screenHeight = DisplayUtils.getRealScreenHeight(rootView.context as Activity)

        // Example: maxBottom 2400 and rect.bottom 1500 give 900, and on a 2400 px screen the limit
        // is 600, so the keyboard counts as shown.
        val keyboardHeight = maxBottom - rect.bottom
        // 可见区域缩小超过屏幕高度的 1/4 视为键盘弹出
        val isVisible = keyboardHeight > screenHeight / 4

        // Checking the old state means repeated layouts while the keyboard stays open or closed
        // fire nothing.
        if (!keyboardShown && isVisible) {
            keyboardShown = true
            notifyShown(keyboardHeight)
        } else if (keyboardShown && !isVisible) {
            keyboardShown = false
            notifyHidden()
        }
    }

    interface KeyboardVisibilityListener {
        fun onHidden()
        fun onShown(height: Int)
    }
}
