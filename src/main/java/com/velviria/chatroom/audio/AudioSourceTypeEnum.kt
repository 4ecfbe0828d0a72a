/*
 * Audio source kinds, each with a string code that toString returns.
 */
package com.velviria.chatroom.audio

enum class AudioSourceTypeEnum(val code: String) {

    PAY_CHAT_ROOM("chat_room"),

    FREE_CHAT_ROOM("free_chat_room"),

    QUESTION("ask"),

    PRESS_ASK("press")
    ;

    override fun toString(): String {
        return code
    }
}
