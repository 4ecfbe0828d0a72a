package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A titled text of several paragraphs.
 */
data class CommonTitleAndDecListBean(
    val title: String?,
    val dec: List<String>
) : Serializable
