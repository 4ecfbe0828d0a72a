package com.velviria.bountycommunity.bean

import java.io.Serializable

/** The question row of a question's detail. */
class QuestionDetailQuestionInfoBean(val questionInfo: QuestionDetailInfo) : Serializable
