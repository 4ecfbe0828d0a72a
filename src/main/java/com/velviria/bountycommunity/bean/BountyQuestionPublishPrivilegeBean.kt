package com.velviria.bountycommunity.bean

import java.io.Serializable

/** A privilege that a reward package gives (its icon and title). */
class BountyQuestionPublishPrivilegeBean : Serializable {
    var icon: String = ""
    var title: String = ""
}
