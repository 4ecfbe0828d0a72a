package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Defaults describe an empty first page: zero items, zero pages, page 1, 10 per page.
 */
data class PagerBean(
    @JsonField("total_count")
    val totalCount:Int = 0,
    @JsonField("page_size")
    val pageSize:Int = 10,
    @JsonField("total_page")
    val totalPage:Int = 0,
    @JsonField("first_page")
    val firstPage:Int = 1,
    @JsonField("prev_page")
    val prevPage:Int = 1,
    @JsonField("next_page")
    val nextPage:Int= 1,
    @JsonField("last_page")
    val lastPage:Int= 1,
    @JsonField("current_page")
    val currentPage:Int = 1
) : Serializable
