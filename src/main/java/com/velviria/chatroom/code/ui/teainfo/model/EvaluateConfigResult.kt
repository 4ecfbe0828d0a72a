/*
 * Holds evaluation labels and rating options, and looks up a rating's text by key.
 */
package com.velviria.chatroom.code.ui.teainfo.model

import java.io.Serializable

data class EvaluateConfigResult(
    val label:List<EvaluateLabelResult>,
    val rating:List<EvaluateRatingResult>
):Serializable{

    /**
     * The first matching key wins; with no match, the result is an empty string.
     */
    fun getRatingText(rating: Int): String {

        return this.rating.firstOrNull { it.key == rating }?.text ?: ""
    }

}
