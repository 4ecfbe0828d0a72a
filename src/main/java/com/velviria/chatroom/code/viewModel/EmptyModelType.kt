/*
 * Gives Gson the generic type HttpModel<Any> for responses with untyped data.
 */
package com.velviria.chatroom.code.viewModel

import com.velviria.bountycommunity.bean.HttpModel
import com.google.gson.reflect.TypeToken

class EmptyModelType : TypeToken<HttpModel<Any>>()
