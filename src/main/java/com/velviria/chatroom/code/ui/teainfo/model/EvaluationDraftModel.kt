/*
 * Mutable, serializable evaluation draft holding a rating, text, selected positions and label
 * data.
 */
package com.velviria.chatroom.code.ui.teainfo.model

import java.io.Serializable

data class EvaluationDraftModel(
    var rating:Float,
    var beforeText:String,
    var positionList: MutableList<Int>,
    var dataList:List<EvaluateLabelResult>
):Serializable
