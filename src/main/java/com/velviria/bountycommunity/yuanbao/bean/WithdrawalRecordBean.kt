package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's withdrawals: the total withdrawn and a page of records. */
class WithdrawalRecordBean : Serializable {
    var has_withdrawal: String = "0"
    var content: Page = Page()

    class Page : Serializable {
        var list: List<WithdrawalRecord> = emptyList()
    }
}
