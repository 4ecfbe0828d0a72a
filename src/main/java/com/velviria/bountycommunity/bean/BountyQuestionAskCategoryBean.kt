package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A question category: its id, name, icon, whether a question needs a picture, and its sample questions. */
class BountyQuestionAskCategoryBean(var id: Int = 0, var name: String = "") : Serializable {
    @SerializedName("icon_image")
    var iconImage: String = ""
    @SerializedName("is_need_upload_image")
    var isNeedUploadImage: Int = 0
    @SerializedName("similar_problems")
    var similarProblems: List<BountyQuestionPublishSimilarBean>? = null
}
