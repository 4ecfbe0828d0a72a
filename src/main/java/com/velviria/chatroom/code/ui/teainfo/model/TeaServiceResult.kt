package com.velviria.chatroom.code.ui.teainfo.model

import com.google.gson.annotations.SerializedName
import com.velviria.chatroom.code.ui.pay.model.BaseOrderInfo

/** One of a teacher's services; ordering it makes a consult of it. */
class TeaServiceResult : BaseOrderInfo {
    override var id: String = ""
    var name: String = ""
    override var amount: String = "0"
    var intro: String = ""
    var status: String = ""

    @SerializedName("category_id")
    var categoryId: Int = 0

    /** A service has no order yet. */
    override val orderId: String?
        get() = null
}
