package com.velviria.chatroom.code.dialog

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.code.ui.pay.model.CreateConsultResult
import com.google.gson.reflect.TypeToken

/**
 * 创建咨询接口响应的类型标记
 *
 */
class CreateConsultTypeToken : TypeToken<HttpModel<CreateConsultResult>>()
