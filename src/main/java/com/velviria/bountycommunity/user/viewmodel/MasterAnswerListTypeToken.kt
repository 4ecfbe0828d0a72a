/*
 * Gives the HTTP helper a type token for parsing CommonRespBean responses that wrap a
 * MasterAnswerListBean.
 */
package com.velviria.bountycommunity.user.viewmodel

import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.MasterAnswerListBean
import convert.ClassTypeToken

class MasterAnswerListTypeToken : ClassTypeToken<CommonRespBean<MasterAnswerListBean>>()
