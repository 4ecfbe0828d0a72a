package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A teacher to reward in the chat room: who, and their name and picture. */
open class BaseTeaInfo : Serializable {
    @SerializedName("user_id")
    var userId: String = ""
    var name: String = ""
    var avatar: String = ""
}
