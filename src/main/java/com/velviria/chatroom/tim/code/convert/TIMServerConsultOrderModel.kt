package com.velviria.chatroom.tim.code.convert

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The consult order that an "order_service_end" message closes. */
data class TIMServerConsultOrderModel(
    val id: String?,
    @SerializedName("is_evaluated") val isEvaluated: Boolean
) : Serializable
