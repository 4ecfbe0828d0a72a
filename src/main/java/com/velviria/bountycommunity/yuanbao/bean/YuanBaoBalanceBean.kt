package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's 元宝: usable and earned (income) coins. */
class YuanBaoBalanceBean : Serializable {
    var code: Int = 0
    var msg: String = ""
    var data: Balance = Balance()

    class Balance : Serializable {
        var usable_coin: String? = null
        var income_coin: String? = null
    }
}
