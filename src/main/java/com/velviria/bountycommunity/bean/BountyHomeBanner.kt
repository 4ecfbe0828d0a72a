package com.velviria.bountycommunity.bean

import java.io.Serializable

/** A banner or tool tile of the bounty home: its picture, title and link. */
class BountyHomeBanner : Serializable {
    var image: String = ""
    var title: String = ""
    var url: String = ""
}
