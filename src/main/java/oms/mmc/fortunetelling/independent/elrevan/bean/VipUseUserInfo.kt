/*
 * Serializable user info with an id, a price and VIP start and end date strings, which Gson reads
 * from snake_case keys.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class VipUseUserInfo(
    @SerializedName("user_id")
    val userId: String,
    val price: Float,
    @SerializedName("vip_start_date")
    val vipStartDate: String,
    @SerializedName("vip_end_date")
    val vipEndDate: String
) : Serializable
