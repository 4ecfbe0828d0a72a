/*
 * Finds the keyboard's height from an invisible popup window. On each global layout of the popup's
 * content view, measure takes the gap between the screen height and the bottom of the visible
 * frame, and listeners hear only when that gap changes. The window is shown on a post to parent,
 * and only if parent by then has a window token. dismiss removes the layout listener before
 * closing.
 */
package com.velviria.chatroom.util.keyboard

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard: an invisible full-height window over [parent] that the keyboard resizes; the height it
 * loses is the keyboard's. [heightChangeListener] hears a new height, and when the keyboard went away.
 */
class KeyboardHeightPopup(context: Context, private val parent: View) : PopupWindow(context) {

    interface HeightChangeListener {
        fun onHeightChanged(keyboardHeight: Int)

        fun onKeyboardHidden()
    }

    var heightChangeListener: HeightChangeListener? = null

    private val content = View(context)
    private var keyboardHeight = 0
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    init {
        contentView = content
        // Zero width with full height: the window covers no area across the screen but spans its
        // height, which the keyboard's resize shortens.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Posted because showAtLocation needs parent attached to a window. If the token is still
        // null then, the popup never shows and no height is ever reported.
        parent.post {
            if (parent.windowToken != null) showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    private fun measure() {
        val frame = Rect()
        content.getWindowVisibleDisplayFrame(frame)
        // For example, a screen of 2400 px with the visible frame ending at 1500 gives 900. A
        // frame ending at 2400 gives 0, which is reported as hidden.
        val height = content.resources.displayMetrics.heightPixels - frame.bottom
        // An unchanged height is skipped, so repeated layouts with the keyboard at the same height
        // do not call the listener again.
        if (height == keyboardHeight) return
        keyboardHeight = height
        if (height > 0) heightChangeListener?.onHeightChanged(height) else heightChangeListener?.onKeyboardHidden()
    }

    override fun dismiss() {
        content.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.dismiss()
    }
}
