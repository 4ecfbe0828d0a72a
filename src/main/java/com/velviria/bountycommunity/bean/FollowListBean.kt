package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of followed teachers (or fans). */
class FollowListBean : Serializable {
    var list: List<TeacherInviteBean> = emptyList()
}
