package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to rewarding a teacher or an answer. */
class YuanBaoRewardBean : Serializable {
    var code: Int = 0
    var msg: String = ""
}
