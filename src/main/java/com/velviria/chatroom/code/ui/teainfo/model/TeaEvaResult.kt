package com.velviria.chatroom.code.ui.teainfo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user's evaluation of a teacher's service: who, the stars, when, what, and the service's category. */
class TeaEvaResult : Serializable {
    var avatar: String = ""
    var nickname: String = ""
    var rating: String = ""
    var content: String = ""

    @SerializedName("created_at")
    var createdAt: String = ""

    @SerializedName("evaluate_cate")
    var evaluateCate: SerCategoryResult = SerCategoryResult()
}
