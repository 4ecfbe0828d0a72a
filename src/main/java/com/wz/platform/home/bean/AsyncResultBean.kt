/*
 * Sync response with its payload under the JSON key sync_res, and nullable msg and code.
 */
package com.wz.platform.home.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AsyncResultBean(
    @SerializedName(value = "sync_res")
    val syncRes: AsyncDataBean,
    val msg: String?,
    val code: String?
) : Serializable
