/*
 * Callbacks for the input gaining or losing focus and a panel opening or closing.
 */
package com.velviria.chatroom.util.keyboard

interface InputStateListener {
    fun onInputFocused()

    fun onInputBlurred()

    fun onPanelOpened()

    fun onPanelClosed()
}
