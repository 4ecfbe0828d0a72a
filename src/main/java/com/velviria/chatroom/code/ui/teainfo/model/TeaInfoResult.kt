package com.velviria.chatroom.code.ui.teainfo.model

import com.google.gson.annotations.SerializedName
import com.velviria.bountycommunity.bean.BaseTeaInfo
import com.velviria.bountycommunity.bean.JobTagListResult

/** A teacher's page: whose it is, the teacher's tags, counts and introduction, and its state (1: the teacher serves). */
class TeaInfoResult : BaseTeaInfo() {
    var status: Int = 0
    var intro: String = ""
    var rating: String = ""

    @SerializedName("job_tags")
    var jobTags: List<JobTagListResult> = emptyList()

    /** Whether the viewer follows the teacher. */
    @SerializedName("is_follow")
    var isFollowed: Boolean = false

    @SerializedName("fans_number")
    var fansNumber: Int = 0

    @SerializedName("service_number")
    var serviceNumber: Int = 0

    @SerializedName("reward_number")
    var rewardNumber: Int = 0
}
