package com.velviria.bountycommunity.yuanbao.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of the user's 元宝 orders. */
class YuanBaoOrderBean : Serializable {
    var code: Int = 0
    var data: Page = Page()

    class Page : Serializable {
        var list: List<OrderInfo> = emptyList()
    }
}
