/*
 * Pairs a rating key with the display text that getRatingText returns.
 */
package com.velviria.chatroom.code.ui.teainfo.model

import java.io.Serializable

data class EvaluateRatingResult(
    val key:Int,
    val text:String
):Serializable
