package com.velviria.bountycommunity.bean

import com.google.gson.annotations.SerializedName as JsonField
import java.io.Serializable

/**
 * Serializable lets instances go into a Bundle; JsonField maps snake_case keys.
 */
data class UserMessageQuestionInfo(
    val id: String,
    @JsonField("record_id")
    val recordId: String,
    val content: String,
    @JsonField("category_id")
    val categoryId: String,
    @JsonField("category_name")
    val categoryName: String,
    @JsonField("category_cover_image")
    val categoryCoverImage: String
): Serializable
