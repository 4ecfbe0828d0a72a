package com.velviria.chatroom.code.ui.teainfo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user of a chat as the teacher's card gives them: their birth data and the free chats left ("-1": no limit). */
class TeaConsultUserResult : Serializable {
    var name: String = ""
    var gender: Int = 0
    var birthday: String = ""

    @SerializedName("surplus_chat_number")
    var surplusChatNumber: String = "-1"

    val genderText: String
        get() = if (gender == 1) "男" else "女"
}
