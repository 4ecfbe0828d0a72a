package com.velviria.chatroom.code.ui.teainfo.model

import java.io.Serializable

/** A category of the teachers' services. */
class SerCategoryResult : Serializable {
    var id: Int = 0
    var name: String = ""
    var icon_url: String = ""
}
