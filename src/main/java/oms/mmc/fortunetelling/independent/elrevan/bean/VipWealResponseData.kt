package oms.mmc.fortunetelling.independent.elrevan.bean

import java.io.Serializable

import m5.c_2

/**
 * Java serialization of this class fails unless both property types are Serializable too.
 */
data class VipWealResponseData (
    @c_2("vip_info") val vipInfo:VipUseUserInfo,
    @c_2("vip_welfare") val vipWelfare: List<VipUsePartBean>
) : Serializable
