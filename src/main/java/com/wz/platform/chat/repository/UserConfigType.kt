package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.UserConfigBean
import com.google.gson.reflect.TypeToken

// 获取用户配置
class UserConfigType : TypeToken<CommonRespBean<UserConfigBean>>()
