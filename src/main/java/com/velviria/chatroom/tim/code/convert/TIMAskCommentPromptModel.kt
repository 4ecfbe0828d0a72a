package com.velviria.chatroom.tim.code.convert

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The "ask_comment_prompt" message: a line pointing at a bounty question. */
data class TIMAskCommentPromptModel(
    val text: String,
    @SerializedName("ask_id") val askId: String
) : Serializable
