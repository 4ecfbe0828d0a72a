package com.velviria.chatroom.tim.code.convert

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An answer to a bounty question that the asker is invited to evaluate. */
data class TIMAskCommentModel(
    val id: String?,
    @SerializedName("ask_id") val askId: String?,
    @SerializedName("is_evaluated") val evaluated: Int
) : Serializable {
    fun isEvaluated() = evaluated == 1
}
