package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.bean.QuestionCommentListResBean
import um.a_2

/**
 *
 * 评论回复列表的返回值解析
 *
 */
class CommentReplyRespType : a_2<QuestionCommentListResBean?>()
