/*
 * Connects a chat screen's input, expression, more and shortcut panels and its message list to one
 * KeyboardHelper as soon as the manager is built. Each view is looked up by id under rootView. The
 * starting keyboard height comes from KeyboardHeightHelper, and each keyboard-shown callback
 * writes the measured height back for later screens. A touch released on the list, and any call to
 * hidePanels, both go through resetPanels on the helper.
 */
package com.velviria.chatroom.util.keyboard

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velviria.chatroom.R
import com.velviria.chatroom.util.DisplayUtils
import com.velviria.chatroom.util.KeyboardHeightHelper
import com.velviria.chatroom.widget.CExpressionPanel
import com.velviria.chatroom.widget.CMorePanel
import com.velviria.chatroom.widget.CShortCutPanel
import com.velviria.chatroom.widget.input.CInputPanel

class ChatKeyboardManager(private val rootView: View, private val activity: Activity) {
    /**
     * Set from initPanels during init, so it is ready before any public method can run.
     */
    private lateinit var keyboardHelper: KeyboardHelper

    init {
        initPanels()
    }

    private fun initPanels() {
        keyboardHelper = KeyboardHelper()
        val inputPanel = rootView.findViewById<CInputPanel>(R.id.chat_input_panel)
        val expressionPanel = rootView.findViewById<CExpressionPanel>(R.id.expression_panel)
        val morePanel = rootView.findViewById<CMorePanel>(R.id.more_panel)
        val shortcutPanel = rootView.findViewById<CShortCutPanel>(R.id.shortcut_panel)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        var keyboardHeight = KeyboardHeightHelper.getKeyboardHeight(rootView)
        // The division runs before the multiplication, so a 2401 px screen gives 2401 / 5 = 480,
        // then 960.
        if (keyboardHeight == 0) {
            // 尚未记录键盘高度时，默认取屏幕高度的 2/5
            keyboardHeight = DisplayUtils.getRealScreenHeight(activity) / 5 * 2
        }
        // bindRootLayout needs a ViewGroup, so rootView must be one or this cast throws
        // ClassCastException.
        keyboardHelper
            .attachContext(activity)
            .bindRootLayout(rootView as ViewGroup)
            .bindRecyclerView(recyclerView)
            .bindInputPanel(inputPanel)
            .bindExpressionPanel(expressionPanel)
            .bindMorePanel(morePanel)
            .bindShortcutPanel(shortcutPanel)
            .withAnimation(true)
            .withKeyboardHeight(keyboardHeight)
            .withKeyboardListener(KeyboardCallback())
        // Returning false leaves the touch unconsumed, so the list still scrolls; only ACTION_UP
        // closes the panels.
        recyclerView.setOnTouchListener { view: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                keyboardHelper.resetPanels()
            }
            false
        }
    }

    fun showPanels() {
        keyboardHelper.release()
    }

    fun hidePanels() {
        keyboardHelper.resetPanels()
    }

    /**
     * Storing every shown height lets the next manager read a real value at keyboard height lookup
     * instead of the screen-height fallback.
     */
    internal class KeyboardCallback : KeyboardHelper.KeyboardListener {
        override fun onKeyboardShown(height: Int) {
            KeyboardHeightHelper.saveKeyboardHeight(height)
        }

        override fun onKeyboardHidden() {
        }
    }
}
