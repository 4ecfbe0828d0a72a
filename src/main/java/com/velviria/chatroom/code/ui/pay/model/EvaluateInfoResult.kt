/*
 * Holds a buyer's evaluation of a consult order as Gson reads it, with snake_case JSON keys mapped
 * to these fields through SerializedName.
 */
package com.velviria.chatroom.code.ui.pay.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A consult order's evaluation by its buyer. */
class EvaluateInfoResult : Serializable {
    var id: String? = null
    var rating: String? = null

    @SerializedName("rating_desc")
    var ratingDesc: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    var content: String? = null

    /**
     * Stays false when the JSON has no is_anonymous key.
     */
    @SerializedName("is_anonymous")
    var isAnonymous: Boolean = false
}
