package com.velviria.chatroom.code.ui.teainfo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A teacher's page: whose it is and its state (1: the teacher's services are being checked). */
class TeaInfoResult : Serializable {
    @SerializedName("user_id")
    var userId: String = ""

    var status: Int = 0
}
