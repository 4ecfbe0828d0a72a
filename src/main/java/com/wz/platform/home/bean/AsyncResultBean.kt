package com.wz.platform.home.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * syncRes is required, while msg and code may be null.
 */
data class AsyncResultBean(
    @JsonField(value = "sync_res")
    val syncRes: AsyncDataBean,
    val msg: String?,
    val code: String?
) : Serializable
