package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A 元宝 package to buy: how many coins, at what price, through which pay point. */
class YuanBaoPayData : Serializable {
    var pay_point_id: String = ""
    var yuanbao_value: Int = 0
    var yuanbao_price: Float = 0f
}
