package com.velviria.bountycommunity.bean

import java.io.Serializable

/** One page of bounty questions. */
class BountyQuestionAskListBean : Serializable {
    var list: List<BountyQuestionAskBean> = emptyList()
}
