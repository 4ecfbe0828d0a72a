package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Whether the user asks for the first time and has already taken the first-question help ticket (1/0). */
class AskCheckUserFirstAsk : Serializable {
    @SerializedName("is_first_ask")
    var isFirstAsk: Int = 0
    @SerializedName("is_receive_help_coupon")
    var isReceiveHelpCoupon: Int = 0
}
