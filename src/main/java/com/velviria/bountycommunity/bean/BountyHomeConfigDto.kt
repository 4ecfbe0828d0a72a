/*
 * The home screen's configuration answer; its lists start empty, so a key missing from the JSON
 * leaves an empty list.
 */
package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The bounty home's configuration: banners, tool tiles and the question categories. */
class BountyHomeConfigDto : Serializable {
    var code: Int = 0
    var msg: String = ""
    /**
     * Null when the answer carries no data, so callers check it before reading the lists.
     */
    var data: Config? = null

    class Config : Serializable {
        @SerializedName("index_banners")
        var indexBanners: List<BountyHomeBanner> = emptyList()
        @SerializedName("guide_modules")
        var guideModules: List<BountyHomeBanner> = emptyList()
        @SerializedName("ask_category")
        var askCategory: List<BountyQuestionAskCategoryBean> = emptyList()
    }
}
