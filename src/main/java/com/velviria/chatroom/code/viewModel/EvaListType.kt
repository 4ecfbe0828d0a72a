/*
 * Gives Gson the full generic type HttpModel<TeaEvaListResult> for parsing evaluation-list
 * responses.
 */
package com.velviria.chatroom.code.viewModel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaEvaListResult
import com.google.gson.reflect.TypeToken

class EvaListType : TypeToken<HttpModel<TeaEvaListResult>>()
