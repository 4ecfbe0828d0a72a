package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * 基本信息 of a chart: the person, the birth time (solar, lunar, true solar time), zodiac and
 * constellations, the solar terms around the birth and the chart's palaces.
 */
data class PaiPanDataBaseInfoBean(
    val name: String,
    val gender: String,
    val yinYang: String,
    val qianKun: String,
    val solarText: String,
    val lunarText: String,
    val sunTime: String,
    val shengXiao: String,
    val xingZuo: String,
    val xingXiu: String,
    val renYuanSiLingFenYe: String,
    val jieQiDesc: String,
    val preJieQi: String,
    val nextJieQi: String,
    val taiYuan: String,
    val taiXi: String,
    val mingGong: String,
    val shenGong: String,
    val mingGua: String,
    val kongWang: String
) : Serializable
