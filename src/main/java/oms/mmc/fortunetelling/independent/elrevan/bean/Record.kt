/*
 * Serializable record with an id, a creation time string and an extra info string.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean

import java.io.Serializable

data class Record(
    val extend_info: String,
    val record_id: Int,
    val created_at: String
) : Serializable
