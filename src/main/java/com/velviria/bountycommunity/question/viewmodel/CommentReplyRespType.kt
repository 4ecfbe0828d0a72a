package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.bean.QuestionCommentListResBean
import com.google.gson.reflect.TypeToken

/**
 *
 * 评论回复列表的返回值解析
 *
 */
class CommentReplyRespType : TypeToken<QuestionCommentListResBean?>()
