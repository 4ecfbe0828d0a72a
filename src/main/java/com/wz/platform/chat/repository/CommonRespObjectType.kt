package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import reflect.TypeReference

/**
 * Type token keeping CommonRespBean<Any> available at runtime despite generic erasure.
 */
class CommonRespObjectType: TypeReference<CommonRespBean<Any>>() {
}
