package com.velviria.chatroom.code.ui.pay.model

import com.google.gson.annotations.SerializedName
import com.velviria.bountycommunity.bean.BaseTeaInfo
import com.velviria.chatroom.R
import app.resource.SpanUtils

/**
 * A consult order: the service bought, its buyer and teacher, its state ("created" unpaid, "paid", "evaluating",
 * "evaluated", "finished"), the ends of its pay and service times and its evaluation. Paying it again pays its order.
 */
class OrderInfoResult : BaseOrderInfo {
    /** The consult's id. */
    override var id: String = ""
    override var amount: String = "0"

    @SerializedName("order_id")
    override var orderId: String? = null

    @SerializedName("server_name")
    var serverName: String = ""

    var status: String = ""
    var user: BaseTeaInfo? = null
    var teacher: BaseTeaInfo? = null

    @SerializedName("created_at")
    var createdAt: String = ""

    @SerializedName("payment_deadline")
    var paymentDeadline: String? = null

    @SerializedName("service_deadline")
    var serviceDeadline: String = ""

    var evaluate: EvaluateInfoResult? = null

    /** The price as the order rows show it. */
    val amountInfo: String
        get() = SpanUtils.getFormattedString(R.string.chat_yuanbao_price, amount)
}
