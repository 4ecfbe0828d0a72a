/*
 * Gives Gson the full generic type HttpModel<TeaServiceListResult> for parsing service-list
 * responses.
 */
package com.velviria.chatroom.code.viewModel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceListResult
import com.google.gson.reflect.TypeToken

class ServiceListType : TypeToken<HttpModel<TeaServiceListResult>>()
