/*
 * Gives Gson the full generic type HttpModel<MasterAnswerListBean> for parsing answer-list
 * responses.
 */
package com.velviria.chatroom.code.viewModel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.bean.MasterAnswerListBean
import com.google.gson.reflect.TypeToken

class AnswerListType : TypeToken<HttpModel<MasterAnswerListBean>>()
