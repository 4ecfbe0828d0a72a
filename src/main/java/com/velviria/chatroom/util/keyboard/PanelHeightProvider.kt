/*
 * Exposes a panel's current height and a way to reset it.
 */
package com.velviria.chatroom.util.keyboard

interface PanelHeightProvider {
    fun getPanelHeight(): Int

    fun reset()
}
