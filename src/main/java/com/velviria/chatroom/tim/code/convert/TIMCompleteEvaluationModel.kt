package com.velviria.chatroom.tim.code.convert

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The "complete_evaluation" message: the user's evaluation of a service. */
data class TIMCompleteEvaluationModel(
    val avatar: String?,
    val nickname: String?,
    @SerializedName("created_at") val createdAt: String?,
    val rating: String,
    val content: String?
) : Serializable
