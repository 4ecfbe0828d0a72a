package com.velviria.chatroom.code.ui.pay.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A consult the server made of a service, paid next. */
class CreateConsultResult : Serializable {
    @SerializedName("consult_id")
    var consultId: String = ""
}
