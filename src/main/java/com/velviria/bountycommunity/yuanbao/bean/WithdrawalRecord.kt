package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A withdrawal: when, its state (0 in progress, 1 done, else failed) and the amount. */
class WithdrawalRecord : Serializable {
    @SerializedName("created_at")
    var createdAt: String = ""
    var status: Int = 0
    var amount: String = ""
}
