package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A way to get help tickets: its title, explanation, button and the link the button opens. */
class GetHelpTicketWayModel : Serializable {
    var title: String = ""
    var introduction: String = ""
    @SerializedName("button_text")
    var buttonText: String = ""
    var android: Link = Link()

    class Link : Serializable {
        var content: String? = null
    }
}
