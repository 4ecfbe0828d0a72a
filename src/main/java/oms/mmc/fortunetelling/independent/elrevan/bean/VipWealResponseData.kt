/*
 * Gson maps the JSON keys vip_info and vip_welfare onto a single info object and a list, and the
 * class is Serializable.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class VipWealResponseData (
    @SerializedName("vip_info") val vipInfo:VipUseUserInfo,
    @SerializedName("vip_welfare") val vipWelfare: List<VipUsePartBean>
) : Serializable
