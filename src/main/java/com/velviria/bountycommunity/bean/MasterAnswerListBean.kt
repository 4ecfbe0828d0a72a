package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A teacher's answered questions (or a user's questions). */
class MasterAnswerListBean : Serializable {
    var list: List<MasterAnswerListDataBean> = emptyList()
}
