package com.velviria.chatroom.tim.code.convert

import java.io.Serializable

/** The "order_service_begin" message: a paid service starts. */
data class TIMServerBeginModel(
    val user: TIMIdentifyInfoModel?,
    val teacher: TIMIdentifyInfoModel?,
    val service: TIMServerInfoModel?
) : Serializable
