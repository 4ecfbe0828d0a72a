/*
 * Serializable holder for a remaining count, unlocked record ids and Record entries.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean

import java.io.Serializable

data class Data(
    val surplus_count: Int,
    val unlocked_records: List<Int>,
    val records: List<Record>
) : Serializable
