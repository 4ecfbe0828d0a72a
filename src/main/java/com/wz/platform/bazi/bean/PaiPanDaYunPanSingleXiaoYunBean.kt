package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A 小运 of the 大运盘: as a [PaiPanDaYunPanSingleDaYunBean], for the one year before the first 大运.
 */
data class PaiPanDaYunPanSingleXiaoYunBean(
    val age: String,
    val year: String,
    val shiShen: String,
    val tg: String,
    val dz: String,
    val tgColor: String,
    val dzColor: String
) : Serializable
