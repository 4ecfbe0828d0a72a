/*
 * Keeps CommonRespBean<Any> available at runtime as a full generic type through a Gson TypeToken
 * subclass.
 */
package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.google.gson.reflect.TypeToken

class CommonRespObjectType: TypeToken<CommonRespBean<Any>>() {
}
