/*
 * Mutable serializable holder: qianCi starts as an empty list, other fields zero or null.
 */
package com.wz.platform.home.bean

import java.io.Serializable

/** 每日一签的解签数据；qianIndex 为当前抽到的签号，subTitle 签题，qianCi 签文逐句，audio 解签音频。 */
class JieQianDataBean : Serializable {
    var qianIndex: Int = 0
    var subTitle: String? = null
    var qianCi: List<String> = emptyList()
    var audio: String? = null
}
