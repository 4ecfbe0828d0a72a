package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer for the user's questions, answers or collections. */
class MyOfferARewardQuestionListBean : Serializable {
    var code: Int = 0
    var data: RecordListBean? = null
}
