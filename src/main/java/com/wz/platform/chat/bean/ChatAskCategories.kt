package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 快捷问分类对象
 */
data class ChatAskCategories(
    /**
     * 分组名称
     */
    @SerializedName("title")
    val title: String,
    /**
     * 标识符
     */
    @SerializedName("identifier")
    val identifier: String? = null,
    /**
     * 快捷问题列表
     */
    @SerializedName("items")
    var items: List<AskQuestionItem>? = null
) : Serializable
