/*
 * Holds one page of chat message contents plus paging info; either may be null.
 */
package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatHistoryResponse(
    @SerializedName("list")
    val list: List<ChatMessageContent>? = null,
    @SerializedName("pager")
    val pager: PagerBean? = null,
) : Serializable
