package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An order: its id, subject, time and amount. */
class OrderInfo : Serializable {
    var id: String = ""
    var subject: String = ""
    var created_at: String = ""
    var amount: String = ""
}
