/*
 * Subclasses Gson's TypeToken so the parameterized type CommonRespBean<ChatAskRequestBean> stays
 * readable at runtime despite erasure.
 */
package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatAskRequestBean
import com.google.gson.reflect.TypeToken

class ChatAskRespType: TypeToken<CommonRespBean<ChatAskRequestBean>>() {
}
