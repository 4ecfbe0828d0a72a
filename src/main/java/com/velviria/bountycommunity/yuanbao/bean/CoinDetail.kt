package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A coin movement: what for, the question it concerns, when, in (mode 1) or out (mode 2), how many. */
class CoinDetail : Serializable {
    var title: String = ""
    var sub_title: String = ""
    var created_at: String = ""
    var mode: Int = 1
    var number: String = ""
}
