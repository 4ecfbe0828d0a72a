/*
 * Gives Gson the full generic type HttpModel<TeaInfoResult> for parsing info responses.
 */
package com.velviria.chatroom.code.viewModel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaInfoResult
import com.google.gson.reflect.TypeToken

class TeaInfoType : TypeToken<HttpModel<TeaInfoResult>>()
