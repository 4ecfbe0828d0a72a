package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatHistoryResponse
import com.google.gson.reflect.TypeToken as TypeReference

// 对话历史
class HistoryResponseType : TypeReference<CommonRespBean<ChatHistoryResponse>>()
