package com.velviria.bountycommunity.bean

import java.io.Serializable

/** The answer to saving a question: the question's id. */
class BountyQuestionPublishResultBean : Serializable {
    var ask_id: Int = 0
}
