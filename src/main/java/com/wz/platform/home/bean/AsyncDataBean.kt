/*
 * Sync payload that Gson maps from snake_case JSON keys into three ID lists, all declared
 * non-null.
 */
package com.wz.platform.home.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AsyncDataBean(
    @SerializedName(value = "lp_contact_ids")
    val lpContactIds: List<String>,
    @SerializedName(value = "v3_contact_ids")
    val v3ContactIds: List<String>,
    @SerializedName(value = "sync_order_ids")
    val orderIds: List<String>// 已同步订单ID
) : Serializable
