package com.velviria.chatroom.code.ui.pay.model

import java.io.Serializable

/** One of the 元宝 amounts a teacher can be rewarded with. */
class RewardInfoResult : Serializable {
    var number: String = "0"
    var label: String = ""
}
