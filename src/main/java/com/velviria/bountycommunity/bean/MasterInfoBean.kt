package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A teacher's page: name, picture, counts of answers, accepted answers and rewards, and the introduction. */
class MasterInfoBean : Serializable {
    var name: String = ""
    var avatar: String = ""
    @SerializedName("answer_num")
    var answerNum: Int = 0
    @SerializedName("accept_num")
    var acceptNum: Int = 0
    @SerializedName("reward_num")
    var rewardNum: Int = 0
    @SerializedName("job_expertise")
    var jobExpertise: String = ""
}
