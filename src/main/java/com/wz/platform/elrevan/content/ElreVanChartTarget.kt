/*
 * Serializable chart target whose panType, daXianIndex and year all default to 0.
 */
package com.wz.platform.elrevan.content

import java.io.Serializable

data class ElreVanChartTarget(
    val panType: Int = 0,
    val daXianIndex: Int = 0,
    val year: Int = 0,
) : Serializable
