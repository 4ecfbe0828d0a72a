package com.velviria.chatroom.code.viewModel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceListResult
import com.google.gson.reflect.TypeToken as TypeReference

/**
 * Subclass keeps HttpModel<TeaServiceListResult> readable at runtime despite generic erasure.
 */
class ServiceListType : TypeReference<HttpModel<TeaServiceListResult>>()
