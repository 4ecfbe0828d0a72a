package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 时辰吉凶 of today: each of the twelve hours with its stem and branch, its luck (吉/凶) and what it
 * suits and avoids.
 */
data class HoursOmenData(
    val hours: List<Hour>
) : Serializable {

    data class Hour(
        val zhi: String,
        val ganZhi: String,
        val luck: String,
        val yi: List<String>,
        val ji: List<String>
    ) : Serializable
}
