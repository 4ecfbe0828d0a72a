/*
 * Type token passed to getHttpModel for message-list responses wrapping UserMessageListInfo.
 */
package com.velviria.bountycommunity.user.viewmodel

import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.UserMessageListInfo
import convert.ClassTypeToken

class OnLoadDataResponseType: ClassTypeToken<CommonRespBean<UserMessageListInfo>>()
