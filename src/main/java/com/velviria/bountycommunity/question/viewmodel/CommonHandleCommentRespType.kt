package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.OperationCommentResDataBean
import com.google.gson.reflect.TypeToken

/**
 *
 * 通用的操作评论接口的返回值解析
 *
 */
class CommonHandleCommentRespType :
    a_2<CommonRespBean<OperationCommentResDataBean?>>()
