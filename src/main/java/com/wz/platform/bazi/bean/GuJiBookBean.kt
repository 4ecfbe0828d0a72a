package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A classic's verse on the chart: the book and its text.
 */
data class GuJiBookBean(
    val title: String,
    val content: String
) : Serializable
