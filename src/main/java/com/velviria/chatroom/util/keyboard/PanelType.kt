/*
 * Names the panel that KeyboardHelper's animatePanelSwitch shows.
 */
package com.velviria.chatroom.util.keyboard

enum class PanelType {
    INPUT_MOTHOD,
    VOICE,
    EXPRESSION,
    MORE,
    SHORTCUT,
    NONE
}
