package com.velviria.bountycommunity.bean

import java.io.Serializable

/** One side of a paired (合盘) question: whether it is the man's side, and the archive picked for it. */
class HePanUserInfo(var man: Boolean = true) : Serializable {
    var archiveInfo: CommunityRecordModel? = null
}
