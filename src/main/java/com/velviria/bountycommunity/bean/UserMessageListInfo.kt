package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of the user's bounty messages. */
class UserMessageListInfo : Serializable {
    var list: List<UserMessageInfo> = emptyList()
}
