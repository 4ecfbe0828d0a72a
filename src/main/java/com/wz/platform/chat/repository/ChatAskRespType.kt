package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatAskRequestBean
import com.google.gson.reflect.TypeToken as TypeReference

/**
 * Type token keeping CommonRespBean<ChatAskRequestBean> intact at runtime despite erasure.
 */
class ChatAskRespType: TypeReference<CommonRespBean<ChatAskRequestBean>>() {
}
