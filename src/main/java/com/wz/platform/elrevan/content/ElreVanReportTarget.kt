/*
 * Serializable report target that needs a type, while year and section have defaults.
 */
package com.wz.platform.elrevan.content

import java.io.Serializable

data class ElreVanReportTarget(
    val type: ElreVanReportType,
    val year: Int = 0,
    val section: String = "",
) : Serializable
