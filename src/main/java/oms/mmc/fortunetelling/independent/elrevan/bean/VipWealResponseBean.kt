/*
 * Serializable response envelope holding a code, a message and a VipWealResponseData payload.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean

import java.io.Serializable

data class VipWealResponseBean(
    val data: VipWealResponseData,
    val msg: String,
    val code: Int
) : Serializable
