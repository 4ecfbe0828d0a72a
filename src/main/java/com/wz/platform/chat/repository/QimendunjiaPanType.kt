package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.QimendunjiaPanBean
import com.google.gson.reflect.TypeToken

// Type used to parse the Qimen Dunjia chart response
class QimendunjiaPanType : TypeToken<CommonRespBean<QimendunjiaPanBean>>()
