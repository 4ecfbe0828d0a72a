/*
 * Gson TypeToken that captures CommonRespBean<Any> as a generic type available at runtime.
 */
package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.google.gson.reflect.TypeToken

class CommonRespObjectAltType: TypeToken<CommonRespBean<Any>>() {
}
