package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.bean.QuestionCommentListResBean
import com.google.gson.reflect.TypeToken

/**
 * 问题评论区 评论列表的泛型解析类
 */
class QuestionCommentListTypeToken : TypeToken<QuestionCommentListResBean>()
