package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import model.json.JsonHolder
import java.io.Serializable

/**
 * A reward package of a question: its price in 元宝 (or a help ticket, type "help"), how long the question stays open
 * (seconds), whether it may be private, and its privileges.
 */
class BountyQuestionPublishPackageBean : Serializable {
    var id: Int = 0
    var title: String = ""
    var coin: String = ""
    var type: String? = null
    @SerializedName("is_default")
    var isDefault: Int = 0
    @SerializedName("allow_private")
    var allowPrivate: Int = 0
    @SerializedName("default_access")
    var defaultAccess: String = "public"
    @SerializedName("ask_duration")
    var askDuration: Long? = null
    var welfare: List<BountyQuestionPublishPrivilegeBean>? = null
    var extend: Any? = null
    @Transient
    var json: JsonHolder? = null
    @Transient
    var extendText: String? = null

    /** The price without a trailing ".00", e.g. "10" for "10.00". */
    val coinText: String
        get() = coin.replace(".00", "")

    /** True: the question is private unless the user switches it. */
    val isDefaultAccess: Boolean
        get() = defaultAccess == "private"

    fun isAllowPrivate(): Boolean = allowPrivate == 1
}
