package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A titled text of several paragraphs (content).
 */
data class CommonTitleAndContentListBean(
    val title: String,
    val content: List<String>
) : Serializable
