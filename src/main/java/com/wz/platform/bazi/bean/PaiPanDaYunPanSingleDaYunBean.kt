/*
 * Describes one daYun entry; every field, the colours included, is kept as text, and zhiShen holds
 * several strings.
 */
package com.wz.platform.bazi.bean

import java.io.Serializable

data class PaiPanDaYunPanSingleDaYunBean(
    val age: String,
    val year: String,
    val shiShen: String,
    val tg: String,
    val dz: String,
    val tgColor: String,
    val dzColor: String,
    val zhiShen: List<String>,
    val changSheng: String
) : Serializable
