/*
 * Contract for showing and hiding an input panel, with input-state and layout-animation listeners.
 */
package com.velviria.chatroom.util.keyboard

interface InputPanelController : PanelHeightProvider {
    fun showPanel()

    fun hidePanel()

    fun setOnInputStateChangedListener(listener: InputStateListener?)

    fun setOnLayoutAnimatorHandleListener(listener: ((PanelType, PanelType, Float, Float) -> Unit)?)
}
