/*
 * Serializable wrapper around a list of service category results.
 */
package com.velviria.chatroom.code.ui.teainfo.model

import java.io.Serializable

data class SerCategoryListResult(
    val list:List<SerCategoryResult>
):Serializable
