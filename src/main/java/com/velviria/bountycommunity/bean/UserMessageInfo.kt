package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A message of the user's bounty inbox (type 0/1 about a question, 2 about a withdrawal) and whether it was read. */
class UserMessageInfo : Serializable {
    var id: String = ""
    var type: Int = 0
    var title: String = ""
    var content: String = ""
    var avatar: String = ""
    @SerializedName("created_at")
    var createdAt: String = ""
    var ask: UserMessageQuestionInfo? = null
    @SerializedName("is_read")
    var isRead: Int = 0

    fun set_read(read: Int) {
        isRead = read
    }
}
