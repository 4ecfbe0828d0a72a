package com.wz.platform.home.bean

import java.io.Serializable

/** 每日一签的解签数据；qianIndex 为当前抽到的签号。 */
class JieQianDataBean : Serializable {
    var qianIndex: Int = 0
}
