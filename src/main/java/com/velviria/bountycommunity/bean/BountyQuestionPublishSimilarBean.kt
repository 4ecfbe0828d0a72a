package com.velviria.bountycommunity.bean

import java.io.Serializable

/** A sample question of a category. */
class BountyQuestionPublishSimilarBean : Serializable {
    var content: String = ""
}
