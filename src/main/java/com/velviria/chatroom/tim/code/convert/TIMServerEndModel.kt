package com.velviria.chatroom.tim.code.convert

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The "order_service_end" message: a service ended, the user may evaluate its order. */
data class TIMServerEndModel(
    val user: TIMIdentifyInfoModel?,
    val teacher: TIMIdentifyInfoModel?,
    @SerializedName("consult_order") val consultOrder: TIMServerConsultOrderModel?
) : Serializable
