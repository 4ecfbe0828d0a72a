package com.velviria.chatroom.code.ui.teainfo.model

import com.google.gson.annotations.SerializedName
import com.velviria.bountycommunity.bean.BaseTeaInfo

/** The teacher's card of a chat, as its user sees it: the teacher's counts and state, and the user's free chats. */
class TeaConsultInfoResult : BaseTeaInfo() {
    @SerializedName("service_number")
    var serviceNumber: Int = 0

    @SerializedName("service_duration")
    var serviceDuration: String = ""

    @SerializedName("evaluate_number")
    var evaluateNumber: Int = 0

    /** "online" while the teacher serves. */
    var status: String = ""

    /** 1 when the user of the chat is this teacher. */
    @SerializedName("is_teacher")
    var isTeacher: Int = 0

    var user: TeaConsultUserResult = TeaConsultUserResult()

    val isTeaServiceable: Boolean
        get() = status == "online"

    fun userIsTeacher() = isTeacher == 1
}
