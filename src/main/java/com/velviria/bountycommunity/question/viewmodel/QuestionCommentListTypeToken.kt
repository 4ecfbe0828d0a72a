package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.bean.QuestionCommentListResBean
import com.google.gson.reflect.TypeToken as TypeReference

/**
 * 问题评论区 评论列表的泛型解析类
 */
class QuestionCommentListTypeToken : TypeReference<QuestionCommentListResBean>()
