/*
 * Gson TypeToken that keeps CommonRespBean<UserConfigBean> as a full generic type at runtime.
 */
package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.UserConfigBean
import com.google.gson.reflect.TypeToken

class UserConfigRespType: TypeToken<CommonRespBean<UserConfigBean>>() {
}
