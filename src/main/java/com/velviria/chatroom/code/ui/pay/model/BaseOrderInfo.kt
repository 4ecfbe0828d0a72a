package com.velviria.chatroom.code.ui.pay.model

import java.io.Serializable

/** What the order dialog pays: a service's id and amount, and its order when one was made. */
interface BaseOrderInfo : Serializable {
    val id: String
    val amount: String
    val orderId: String?
}
