package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to paying an order with 元宝: its code and the coins left. */
class YuanBaoConsumeBean : Serializable {
    var code: Int = 0
    var msg: String = ""
    var data: Consume? = null

    class Consume : Serializable {
        @SerializedName("order_id")
        var orderId: String = ""
        var usable_coin: String = ""
    }
}
