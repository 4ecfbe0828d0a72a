/*
 * Carries a status code, a message and an untyped data payload as one immutable value.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean

data class ElreVanUploadVipUserTimeBean(
    val code: Int,
    val data: Any,
    val msg: String
)
