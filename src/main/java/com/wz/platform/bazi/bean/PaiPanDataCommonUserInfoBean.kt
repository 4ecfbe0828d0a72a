package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * Whose chart it is: name and the birth time in the solar and the lunar calendar.
 */
data class PaiPanDataCommonUserInfoBean(
    val name: String,
    val solarText: String,
    val lunarText: String
) : Serializable
