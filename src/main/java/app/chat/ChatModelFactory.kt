/*
 * Builds the chat model for one instant-messaging SDK message by direct construction.
 */
package app.chat

import com.velviria.chatroom.tim.code.convert.TIMChatModel
import com.tencent.imsdk.v2.V2TIMMessage

object ChatModelFactory {
    fun createChatModel(message: V2TIMMessage): TIMChatModel {
        return TIMChatModel(message)
    }
}
