package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of the user's questions, answers or collections. */
class RecordListBean : Serializable {
    var list: List<RecordMessage> = emptyList()
}
