package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One value of a chart cell (a stem, branch, god, star...): its text, the mark its explanation is
 * looked up by, its five-element colour; a hidden stem also carries its stem and element.
 */
data class SingleValueBean(
    val value: String?,
    val mark: Int? = null,
    val color: String? = null,
    val zangGan: String? = null,
    val wuxing: String? = null
) : Serializable
