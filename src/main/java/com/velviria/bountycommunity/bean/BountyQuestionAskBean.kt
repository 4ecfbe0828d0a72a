package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A bounty question in the lists: its text, category, reward and state (1 open, else ended). */
class BountyQuestionAskBean : Serializable {
    var id: Int = 0
    @SerializedName("category_id")
    var categoryId: Int = 0
    @SerializedName("category_name")
    var categoryName: String = ""
    var content: String = ""
    var coin: String = ""
    var label: String? = null
    var is_top: String = "0"
    var status: Int = 1
    @SerializedName("comments_number")
    var commentsNumber: Int = 0
    @SerializedName("created_at")
    var createdAt: String = ""

    fun getIsBounty(): Boolean = status == 1
}
