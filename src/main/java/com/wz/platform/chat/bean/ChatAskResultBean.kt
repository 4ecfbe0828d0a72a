package com.wz.platform.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 提问接口返回的bean对象
 */
data class ChatAskResultBean(
    /**
     * 类型
     */
    @SerializedName("type")
    val type: String? = null,
    /**
     * 状态
     */
    @SerializedName("status")
    val status: Int? = null,
    /**
     * 进度-百分比
     */
    @SerializedName("score")
    val score: Int? = null,
    /*
     * 回复内容内部体
     */
    @SerializedName("content")
    val content: ChatMessageContent? = null,
    /**
     * 奇盘数据
     */
    @SerializedName("extent")
    val extent: QimendunjiaExtent? = null,
    /**
     * 推荐问题列表
     */
    @SerializedName("recommend_questions")
    val recommendQuestions: List<RecommendQuestion>? = null,
) : Serializable
