package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatHistoryResponse
import com.google.gson.reflect.TypeToken

// 对话历史
class HistoryResponseType : TypeToken<CommonRespBean<ChatHistoryResponse>>()
