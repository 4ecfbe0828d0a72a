/*
 * Gives Gson the full generic type HttpModel<SerCategoryListResult> for parsing service-category
 * responses.
 */
package com.velviria.chatroom.code.viewModel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryListResult
import com.google.gson.reflect.TypeToken

class SerCategoryListType : TypeToken<HttpModel<SerCategoryListResult>>()
