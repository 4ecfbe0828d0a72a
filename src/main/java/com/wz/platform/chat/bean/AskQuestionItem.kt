package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 快捷问单个数据
 */
data class AskQuestionItem(
    /**
     * 标识符
     */
    @SerializedName("identifier")
    val identifier: String,
    /**
     * 问题
     */
    @SerializedName("content")
    val content: String
) : Serializable
