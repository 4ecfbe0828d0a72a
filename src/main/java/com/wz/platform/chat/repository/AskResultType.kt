package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatAskResultBean
import com.google.gson.reflect.TypeToken

// 发起咨询的返回类型（聊天）
class AskResultType : TypeToken<CommonRespBean<ChatAskResultBean>>()
