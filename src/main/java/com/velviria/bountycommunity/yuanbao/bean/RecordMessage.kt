package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

import com.velviria.bountycommunity.bean.CommonRecordInfoBean

/** A question in the user's lists: its text, archive, state (1 open, 2 ended, 3 refunded), reward and answer count. */
class RecordMessage : Serializable {
    var id: Int = 0
    @SerializedName("ask_id")
    var askId: Int = 0
    var content: String = ""
    var record: CommonRecordInfoBean? = null
    @SerializedName("record_entity_name")
    var recordEntityName: String = ""
    var status: Int = 1
    var label: String? = null
    var coin: String = ""
    @SerializedName("comment_number")
    var commentNumber: Int = 0
}
