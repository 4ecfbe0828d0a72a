package com.velviria.chatroom.tim.code.convert

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The "ask_comment_invite_evaluation" message: the asker is invited to evaluate an answer. */
data class TIMAskCommentInviteEvaluationModel(
    val user: TIMIdentifyInfoModel?,
    @SerializedName("ask_comment") val askComment: TIMAskCommentModel?
) : Serializable
