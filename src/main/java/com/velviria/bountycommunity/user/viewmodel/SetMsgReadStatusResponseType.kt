/*
 * Type token passed to postHttpModel for read-status responses with String data.
 */
package com.velviria.bountycommunity.user.viewmodel

import com.velviria.bountycommunity.bean.CommonRespBean
import convert.ClassTypeToken

class SetMsgReadStatusResponseType: ClassTypeToken<CommonRespBean<String>>()
