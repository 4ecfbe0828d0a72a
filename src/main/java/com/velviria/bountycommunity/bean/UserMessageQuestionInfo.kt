package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets instances go into a Bundle; SerializedName maps snake_case keys.
 */
data class UserMessageQuestionInfo(
    val id: String,
    @SerializedName("record_id")
    val recordId: String,
    val content: String,
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("category_cover_image")
    val categoryCoverImage: String
): Serializable
