package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The teachers recommended for inviting to answer a question. */
class InviteAskListBean : Serializable {
    var list: List<TeacherInviteBean> = emptyList()
}
