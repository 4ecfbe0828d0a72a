/*
 * Holds paging metadata mapped by Gson from snake_case JSON keys.
 */
package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * When nothing is set, the defaults describe zero items and zero pages with a page size of 10, and
 * every page pointer is 1.
 */
data class PagerBean(
    @SerializedName("total_count")
    val totalCount:Int = 0,
    @SerializedName("page_size")
    val pageSize:Int = 10,
    @SerializedName("total_page")
    val totalPage:Int = 0,
    @SerializedName("first_page")
    val firstPage:Int = 1,
    @SerializedName("prev_page")
    val prevPage:Int = 1,
    @SerializedName("next_page")
    val nextPage:Int= 1,
    @SerializedName("last_page")
    val lastPage:Int= 1,
    @SerializedName("current_page")
    val currentPage:Int = 1
) : Serializable
