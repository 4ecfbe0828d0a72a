package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.bean.QuestionDetailResBean
import com.google.gson.reflect.TypeToken

/**
 * 请求悬赏问题详情的返回值
 */
class QuestionDetailRespType : TypeToken<QuestionDetailResBean?>() { }
