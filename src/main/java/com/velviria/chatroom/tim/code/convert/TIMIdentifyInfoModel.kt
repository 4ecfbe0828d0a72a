package com.velviria.chatroom.tim.code.convert

import java.io.Serializable

/** The lines a service message shows one side of the chat (the user's or the teacher's). */
data class TIMIdentifyInfoModel(
    val title: String?,
    val subtitle: String?
) : Serializable
