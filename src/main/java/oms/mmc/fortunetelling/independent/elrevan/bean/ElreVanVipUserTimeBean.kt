/*
 * Holds a status code, a message and a Data payload, and is marked Serializable for Java
 * serialization.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean

import java.io.Serializable

data class ElreVanVipUserTimeBean(
    val code: Int,
    val data: Data,
    val msg: String
) : Serializable
