package com.wz.platform.compass.modules.xunlongchi.util

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

/**
 * The soft keyboard: show or hide it for a view, and tell a listener the keyboard's height
 * (0 when it is hidden) each time the window's visible area changes.
 */
object KeyboardUtils {

    /**
     * [onlyChanges]: tell the listener only when the height differs from the last one told.
     */
    fun registerSoftInputChangedListener(window: Window, onlyChanges: Boolean, listener: (Int) -> Unit) {
        val decorView = window.decorView
        var lastHeight = -1
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            decorView.getWindowVisibleDisplayFrame(visible)
            // The part of the window below the visible frame is covered by the keyboard.
            val navBar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) decorView.rootWindowInsets?.stableInsetBottom ?: 0 else 0
            val height = (decorView.rootView.height - visible.bottom - navBar).coerceAtLeast(0)
            if (!onlyChanges || height != lastHeight) {
                lastHeight = height
                listener(height)
            }
        }
    }

    fun showSoftInput(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(view: View?) {
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
