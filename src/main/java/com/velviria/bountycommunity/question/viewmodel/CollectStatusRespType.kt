package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.OperationCommentResDataBean
import convert.ClassTypeToken

/**
 * 收藏状态返回类型
 */
class CollectStatusRespType : ClassTypeToken<CommonRespBean<OperationCommentResDataBean>>()
