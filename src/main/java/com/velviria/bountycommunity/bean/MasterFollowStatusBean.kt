package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Whether the user follows a teacher (1/0). */
class MasterFollowStatusBean : Serializable {
    @SerializedName("is_follow")
    var follow: Int = 0

    val isFollowed: Boolean
        get() = follow == 1
}
