package com.velviria.chatroom.code.ui.pay.model

import com.talvavan.pay.model.PayChannelModel

/** The 元宝 pay way of the order dialog: the user's balance against the price. */
class PayWayResult : PayChannelModel() {
    private var balanceValue = 0f
    private var price = 0f

    /** The balance as shown: "12" for 12.0, "12.5". */
    val balance: String
        get() = if (balanceValue % 1 == 0f) balanceValue.toInt().toString() else balanceValue.toString()

    fun setBalance(balance: Float) = apply { balanceValue = balance }

    fun setPrice(price: Float) = apply { this.price = price }

    fun isNotEnoughBalance() = balanceValue < price
}
