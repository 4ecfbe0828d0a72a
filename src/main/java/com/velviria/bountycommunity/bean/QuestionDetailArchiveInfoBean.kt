package com.velviria.bountycommunity.bean

import java.io.Serializable

/** The archive row of a question's detail; [type] picks its binder: 0 one person, 1 two people, 2 no archive. */
class QuestionDetailArchiveInfoBean(
    val questionInfo: QuestionDetailInfo,
    val recordEntityName: String,
    val record: CommonRecordInfoBean,
) : Serializable {
    val type: Int
        get() = when (recordEntityName) {
            "contact" -> 0
            "ask_relation_contact" -> 1
            else -> 2
        }
}
