package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A section of 事业亲批 made of titled parts, each with its pillars, 神煞 rows and remark.
 */
data class ShiYeQinPiGeJuBean(
    val title: String,
    val dec: List<Part>
) : Serializable {
    data class Part(val title: String, val dec: List<List<CommonTgdzSingleItemBean>>, val shenSha: List<List<String>>?, val remark: String?) : Serializable
}
