package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * One cell of a 命书 table: a stem or branch (ganZhi), its five-element colour and the values under it (十神, 藏干 ...).
 */
data class CommonTgdzSingleItemBean(
    val ganZhi: String?,
    val color: String?,
    val value: List<SingleValueBean>?
) : Serializable
