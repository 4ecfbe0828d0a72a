package com.velviria.bountycommunity.bean

import java.io.Serializable

/** The answers' title row: the latest answerers and how many answered / how many answers. */
class QuestionDetailMasterAnswerListInfoBean(
    val commentOwnerList: List<QuestionCommentSingleData>,
    val playerCount: Int,
    val commentCount: Int,
) : Serializable
