/*
 * Serializable holder for one evaluation label's text.
 */
package com.velviria.chatroom.code.ui.teainfo.model

import java.io.Serializable

data class EvaluateLabelResult(
    val text:String
):Serializable
