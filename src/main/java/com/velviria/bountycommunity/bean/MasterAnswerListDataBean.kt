package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

import com.velviria.bountycommunity.helpticket.HelpTicket

/** A question in a teacher's or user's list: its text, category, reward and state (status 1: open). */
class MasterAnswerListDataBean : Serializable {
    var id: String = ""
    @SerializedName("ask_id")
    var askId: String = ""
    var content: String = ""
    @SerializedName("category_name")
    var categoryName: String = ""
    var coin: String = ""
    var label: String? = null
    var status: Int = 1

    val isCurrentAvailable: Boolean
        get() = status == 1

    val showPrice: String
        get() = HelpTicket.getTicketText(label, coin)
}
