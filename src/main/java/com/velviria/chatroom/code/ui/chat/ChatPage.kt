/*
 * Chat page type that passes its component manager to BasePage.
 */
package com.velviria.chatroom.code.ui.chat

import com.velviria.chatroom.base.impl.BasePage
import com.velviria.chatroom.util.ChatComponentManager

class ChatPage(helper: ChatComponentManager) : BasePage(helper)
